/*
 * Runs content downloads in the background as a sticky started service. It keeps an ordered queue
 * of pending content and a list of running tasks. New content arrives through onStartCommand, is
 * stored in the database and queued, and updatePendingDownloads starts a task for the first
 * unpaused item unless isDownloaderRunning shows one is active. Pause, resume and cancel arrive as
 * broadcasts to the registered receivers, and network changes arrive through the connectivity
 * listener set in onCreate. Finished or cancelled items leave the queue and the shared
 * GlobalContent lists, and the service stops itself once the queue is empty.
 */
package com.obrolix.DownloadService;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.app.Notification;
import android.text.Html;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.MainActivity;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.callbacks.NetworkStateListener;
import com.obrolix.magazinecentral.AnalyticsTracker;
import com.obrolix.magazinecentral.ConnectivityStatusReceiver;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Str;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadService extends Service implements DownloadServiceInterface, DownloadThreadListener,NetworkStateListener
{

	/**
	 * Ordered queue of content still to download, paused items included, with the head tried
	 * first. It stays null until onCreate fills it from the database, and the other methods use it
	 * without a null check.
	 */
	ArrayList<Content> pendingDownloads = null;
	/**
	 * Gate for starting a task: updatePendingDownloads and networkStateChanged start one only
	 * while it is false. Each assignment is mirrored in GlobalContent.isDownloadRunning.
	 */
	boolean isDownloaderRunning = false;
    /**
     * Tasks started and not yet removed. removeRunningDownload finds them by content id, and an
     * empty list lets a cancel or finish start the next item.
     */
    ArrayList<DownloadTask> runningDownloads = null;
    /**
     * One instance serves both the pause and resume actions; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    ProgressReceiver pauseDownloadReceiver = new PauseDownloadReceiver(this);
    ProgressReceiver cancelDownloadReceiver = new CancelDownloadReceiver(this);
    /**
     * Both are built once in onCreate and reused for every finished download, so the inbox style
     * gains one line per finished item.
     */
    Notification.Builder mBuilder = null;
    Notification.InboxStyle inboxStyle = null;


    /**
     * Children are deleted before the directory itself because File.delete fails on a non-empty
     * directory. A plain file skips the loop.
     */
    public void deleteFile(File f){
        if(f.isDirectory()){
            for(File file: f.listFiles()){
                deleteFile(file);
            }
        }
        f.delete();
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. A separator is
     * appended to the base, so base /a/Catalog matches /a/Catalog/7_200.jpeg but not
     * /a/Catalog2/7.
     */
    private static boolean isWithin(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = f.getCanonicalPath();
        return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Resets the item's state, drops it from the queue and the shared lists, deletes its database
     * row, starts the next item when no task remains, then deletes its issue folder and both cover
     * sizes. Any exception is caught and dropped, and the empty-queue stop check still runs.
     */
    public void cancelDownload(Content content, int tag)
    {
        Content displayContent = null;
        try
        {
            // A tag of -1 means no list position was sent. Otherwise the entry at that index in
            // completeList is also reset to no download.
            if(tag != -1)
            {
                displayContent =  GlobalContent.getInstance().completeList.get(tag);
                displayContent.contentState = Content.ContentState.ContentStateNone;
            }
            content.contentState = Content.ContentState.ContentStateNone;
            pendingDownloads.remove(content);
            GlobalContent.getInstance().downloadingContentIDs.remove(content);
            GlobalContent.getInstance().runningContentIDs.remove(content);
            ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext());
            db.openReadable();
            db.deleteContent(content.id);
            db.close();
            GlobalContent.getInstance().updateDownloadContents();
            if(runningDownloads.size()==0)
            {
                isDownloaderRunning = false;
                GlobalContent.isDownloadRunning = false;
                updatePendingDownloads();
            }
            // Each path is built from the content id and is deleted only if isWithin places it
            // inside its base folder.
            File issueFolder = new File(GlobalContent.issueFolderPath);
            File catalogFolder = new File(getFilesDir() + "/Catalog/");
            File issue = new File(GlobalContent.issueFolderPath + content.id);
            File coverImage = new File(getFilesDir() + "/Catalog/" + content.id + "_370.jpeg");
            if(isWithin(issueFolder, issue))
            {
                deleteFile(issue);
            }
            if(isWithin(catalogFolder, coverImage))
            {
                deleteFile(coverImage);
            }
            coverImage = new File(getFilesDir() + "/Catalog/" + content.id + "_200.jpeg");
            if(isWithin(catalogFolder, coverImage))
            {
                deleteFile(coverImage);
            }
        }
        catch(Exception e)
        {

        }
        if(pendingDownloads.size()==0)
        {
            stopSelf();
        }
    }

	@Override
	public void downloadFinished(Content content) 
    {

        // Any other state skips all bookkeeping and reaches only the stop check below.
        if(content.getContentState() == Content.ContentState.ContentStateDownloaded)
        {
            pendingDownloads.remove(content);
            removeRunningDownload(content);
            GlobalContent.getInstance().downloadingContentIDs.remove(content);
            GlobalContent.getInstance().runningContentIDs.remove(content);
            ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext());

            db.openReadable();
            db.updateState(content.getId(), Content.ContentState.ContentStateDownloaded);
            db.close();

            GlobalContent.getInstance().updateDownloadContents();
            isDownloaderRunning = false;
            GlobalContent.isDownloadRunning = false;

            // The next item starts only once no task is left in runningDownloads.
            if(runningDownloads.size()==0)
            {
                updatePendingDownloads();
            }

            Intent intent = new Intent("com.obrolix.DownloadFinish");
            intent.putExtra("contentID", content.getId());
            ObrolixApplication.getAppContext().sendBroadcast(intent);

            //*****Notifications*****

            inboxStyle.addLine( Html.fromHtml(String.format("<b>%s</b> --  \n"+"<i>%s</i>", content.productName,content.name)));
            inboxStyle.setBigContentTitle(getResources().getString(Str.app_name));
            mBuilder.setStyle(inboxStyle);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id 0 is reused, so each finish replaces the earlier notification with
            // one whose inbox holds every item finished in this service's lifetime.
            mNotifyMgr.notify(0, mBuilder.build());
        }

        if(pendingDownloads.size()==0)
        {
            stopSelf();
        }
    }

	@Override
	public void handleDownloadThreadUpdate() 
    {

	}


	@Override
	public void networkStateChanged(boolean isConnected) 
	{
		if(isConnected)
		{
			// Only the queue head is checked, so if it is paused nothing starts here, even when
			// later items are not paused.
			if(isDownloaderRunning==false && pendingDownloads.size()>0
					&& pendingDownloads.get(0).contentState != Content.ContentState.ContentStatePaused)
			{
				Content content = pendingDownloads.get(0);	

				DownloadTask dTask = new DownloadTask(this, content);
				// THREAD_POOL_EXECUTOR runs the task in parallel rather than queueing it behind
				// other AsyncTasks on the serial executor.
				dTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);
				runningDownloads.add(dTask);
				GlobalContent.getInstance().runningContentIDs.add(content);
				isDownloaderRunning = true;
                GlobalContent.isDownloadRunning = true;
			}
		}
		else if(isDownloaderRunning)
		{
			// On disconnect only the gate flags are cleared; tasks in runningDownloads are not
			// cancelled here.
			isDownloaderRunning = false;
            GlobalContent.isDownloadRunning = false;
		}
	}

    @Override
    public IBinder onBind(Intent arg0)
    {
        // Started-only service with no binding.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The static hook is set here and cleared in onDestroy, so connectivity changes reach only
        // a live service.
        ConnectivityStatusReceiver.networkStateListener = this;
        //Create the intent

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        //Register to receive pause download event
        registerReceiver(pauseDownloadReceiver , new IntentFilter("com.obrolix.PauseDownload"));
        // Pause and resume share one receiver, which tells them apart by action.
        registerReceiver(pauseDownloadReceiver, new IntentFilter("com.obrolix.ResumeDownload"));
        registerReceiver(cancelDownloadReceiver, new IntentFilter("com.obrolix.CancelDownload"));

        mBuilder = new Notification.Builder(this)
                .setSmallIcon(DrawableIds.app_icon)
                .setContentTitle("Downloaded Successfully!!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        inboxStyle = new Notification.InboxStyle();
        //Sanity check
        File media = new File(GlobalContent.issueFolderPath);
        // mkdir creates only the last path component.
        if(!media.exists()){
            media.mkdir();
        }

        // Runs only on this instance's first creation. The shared id lists are rebuilt from the
        // database: every pending item counts as downloading and none as running, because a new
        // service has no tasks yet.
        if(pendingDownloads==null)
        {
            pendingDownloads = new ArrayList<Content>();
            runningDownloads = new ArrayList<DownloadTask>();
            ContentDatabase db = new ContentDatabase(GlobalContent._context);
            db.openWritable();
            pendingDownloads.addAll(db.getPendingContents());
            GlobalContent gc = GlobalContent.getInstance();

            gc.downloadingContentIDs.clear();
            gc.runningContentIDs.clear();
            for(Content content : pendingDownloads)
            {
                gc.downloadingContentIDs.add(content);
            }
            db.close();

        }

    }

	
	@Override
    public void onDestroy() 
	{
        super.onDestroy();
        unregisterReceiver(pauseDownloadReceiver);
        unregisterReceiver(cancelDownloadReceiver);
        ConnectivityStatusReceiver.networkStateListener = null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        super.onStartCommand(intent,flags,startId);
        Bundle extras = null;
        
        Content downloadingContent = null;
        // The system passes a null intent when it restarts this sticky service. Nothing new is
        // queued then, and the existing queue resumes.
        if(intent != null)
        {
            extras = intent.getExtras();
        }
        if(extras != null)
        {
            downloadingContent = (Content) extras.getSerializable("content");
            //Track the download
            AnalyticsTracker analyticsTracker =  AnalyticsTracker.getInstance();
            String customEventLabel = String.format("%s--%s--%s",downloadingContent.publisher ,downloadingContent.productName,downloadingContent.name);
            // Example: publisher id 12, product Mag, issue May and APP_TYPE 3 give
            // "/12/Mag/May/android/3/page0".
            String customPageURL = String.format("/%s/%s/%s/android/%d/page%d",downloadingContent.publisherID,downloadingContent.productName,downloadingContent.name,GlobalContent.APP_TYPE,0);
            analyticsTracker.setCustomDimension(1,"primaryEmail",GlobalContent.getInstance().primaryEmail);
            analyticsTracker.sendEvent("Android-Issue Downloaded",customEventLabel,customPageURL);


            //Write this content to db
            downloadingContent.setContentState(Content.ContentState.ContentStateDownloading);
            ContentDatabase db = new ContentDatabase(ObrolixApplication.getAppContext());
            db.openReadable();

            db.insertContent(downloadingContent);

            db.close();
            // Appended at the tail, so it starts only after earlier unpaused items.
            pendingDownloads.add(downloadingContent);
            GlobalContent.getInstance().downloadingContentIDs.add(downloadingContent);
            GlobalContent.getInstance().updatePendingDownloadContents();

        }

        updatePendingDownloads();
        return START_STICKY;
    }
    
    /**
     * Moves the item to the tail and marks it paused so updatePendingDownloads skips it, then
     * cancels its task. If it was not queued, it is simply appended.
     */
    public void pauseDownload(Content content)
	{
        pendingDownloads.remove(content);

        pendingDownloads.add(content);
		content.contentState = Content.ContentState.ContentStatePaused;
		isDownloaderRunning = false;
		GlobalContent.isDownloadRunning = false;
        removeRunningDownload(content);
		GlobalContent.getInstance().updateDownloadContents();
    }

    /**
     * Moves the item to the head and starts its task directly without checking the gate, so it can
     * run beside a task that is already running.
     */
    public void resumeDownload(Content content)
    {
        pendingDownloads.remove(content);
        pendingDownloads.add(0, content);

        content.contentState = Content.ContentState.ContentStateDownloading;
        isDownloaderRunning = false;
        GlobalContent.isDownloadRunning = false;
        DownloadTask dTask = new DownloadTask(this, content);
        runningDownloads.add(dTask);
        GlobalContent.getInstance().runningContentIDs.add(content);

        dTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);

        GlobalContent.getInstance().updateDownloadContents();
    }
    
    /**
     * Cancels and removes the first task whose content id matches, ignoring case. The break is
     * needed because removing from the list while the for-each continues would throw
     * ConcurrentModificationException. With no match, nothing changes.
     */
    public void removeRunningDownload(Content content){
        for(DownloadTask dTask : runningDownloads){
            if(dTask.content.id.equalsIgnoreCase(content.id)){
                    dTask.cancel(true);
                    runningDownloads.remove(dTask);
                    GlobalContent.getInstance().runningContentIDs.remove(dTask.content);

                    break;
            }

        }
    }

    /**
     * Starts at most one task, for the first unpaused queue item, and only while the gate is
     * clear. Example: the queue [A paused, B, C] starts B and sets the gate, so a second call
     * starts nothing.
     */
    public void updatePendingDownloads()
    {
        if(isDownloaderRunning == false && pendingDownloads.size()>0)
        {
            for(Content content : pendingDownloads)
            {
                if(content.contentState==Content.ContentState.ContentStatePaused)
                    continue;
                isDownloaderRunning = true;
                content.contentState = Content.ContentState.ContentStateDownloading;
                DownloadTask dTask = new DownloadTask(this, content);
                runningDownloads.add(dTask);
                GlobalContent.getInstance().runningContentIDs.add(content);
                GlobalContent.isDownloadRunning = true;
                dTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);
                break;
            }

        }

    }
}
