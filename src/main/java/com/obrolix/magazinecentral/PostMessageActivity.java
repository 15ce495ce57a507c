/*
 * Shows a share screen whose message, image and link come from the ContentValues in the starting
 * intent, and sizes its window to a fraction of the screen. The post button sends Facebook shares
 * through the Facebook share dialog in shareContent and sends other networks through a SocialClass
 * task. Pinterest uses its own button, handled by PinItClickListener. The package-private fields
 * are state shared with the callback and listener classes in this package, which read and write
 * them directly. Finished shares report through updateStatus, which sets RESULT_OK or
 * RESULT_CANCELED and finishes; close sets RESULT_FIRST_USER instead.
 */
package com.obrolix.magazinecentral;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.Objects.GlobalContent.SocialType;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.social.SocialClass;
import com.obrolix.social.SocialInterface;
import com.obrolix.views.MCEditText;
import com.obrolix.views.MCTextView;

import com.parse.ParseFile;
import com.pinterest.pinit.PinItButton;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PostMessageActivity extends Activity implements SocialInterface {
	
	ImageView postImage = null;
	MCTextView linkView = null;
	MCEditText messageEdit = null;
	/**
	 * Post data from the intent. post overwrites postMessage here, and PinImageUploadCallback adds
	 * imageUrl.
	 */
	ContentValues postValues = null;
	SocialClass socialTask = null;
	/**
	 * socialType can change after onCreate through the drop-down (SocialTypeSelectListener), and
	 * onActivityResult and post read the current value.
	 */
	SocialType socialType = null;
	ShareType shareType = null;
	ImageButton shareDropDownButton = null;
	ProgressBar progressBar = null;
	Button postButton = null;
    PinItButton pinItButton = null;
    /**
     * Built anew on each Pin It tap and completed by PinImageUploadCallback when an image has to
     * be uploaded first.
     */
    com.pinterest.pinit.PinIt pinItRequest = null;
	
	public void showProgress(){
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.animate();
	}
	
	@Override
	public void updateStatus(boolean success){
		hideProgress();
		if(success){
			setResult(RESULT_OK);
		}else{
			setResult(RESULT_CANCELED);
		}
		finish();
	}
	
	public void hideProgress(){
		this.progressBar.clearAnimation();
		this.progressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * RESULT_FIRST_USER differs from both RESULT_OK and RESULT_CANCELED, so the caller can tell a
	 * manual close from a post outcome.
	 */
	public void close(View view){
		setResult(RESULT_FIRST_USER);
		finish();
	}
	@Override
	public void login(Intent i) {
		// Request code 200 is the one onActivityResult checks for non-Facebook networks.
		startActivityForResult(i,200);
		overridePendingTransition(AnimResources.slide_in_up, AnimResources.slide_down_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Facebook results are always forwarded whatever the request code, because the share
		// dialog reports through onActivityResult. Other networks continue only after a successful
		// login with code 200.
		if(
				(requestCode == 200 && resultCode == RESULT_OK) || 
				socialType == SocialType.facebook
		){
			switch(socialType){
				case facebook :
					super.onActivityResult(requestCode, resultCode, intent);
					// callbackManager is created in shareContent and passes the result on to the
					// FacebookShareCallback registered there.
					callbackManager.onActivityResult(requestCode,resultCode, intent);
					break;
				case twitter :
					// After a successful login, the post is retried on the same SocialClass task
					// that requested the login.
					socialTask.postToTwitter();
					break;
				case tumblr :
					socialTask.postToTumblr();
					break;
				case linkedin :
					socialTask.postToLinkedin();
					break;
				case pinterest :
					updateStatus(true);
					break;
				default :
					break;
			}
		}else{
			// A canceled login or an unrelated result only hides the progress bar; the activity
			// stays open so the user can try again.
			hideProgress();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_post_message);

		this.shareDropDownButton = (ImageButton)findViewById(Id.shareDropDown);
		this.progressBar = (ProgressBar)findViewById(Id.progressBar);
		this.postButton = (Button) findViewById(Id.postButton);
        this.pinItButton = (PinItButton)findViewById(Id.pinItButton);
        pinItButton.setOnClickListener(pinClickListener);
		this.postValues = getIntent().getParcelableExtra("contentValues");
		// Both types arrive as enum ordinals. An out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException, and a missing key gives a null Integer that throws on
		// unboxing.
		socialType = SocialType.values()[postValues.getAsInteger("socialType")];
		shareType = ShareType.values()[postValues.getAsInteger("shareType")];
		postImage = (ImageView)findViewById(Id.postImage);
		linkView = (MCTextView)findViewById(Id.link);
		messageEdit = (MCEditText)findViewById(Id.message);
		messageEdit.setText(postValues.getAsString("postMessage"));
		// The link text is shown only for link shares; image shares leave linkView as the layout
		// sets it.
		if(this.shareType == ShareType.link)
			this.linkView.setText(this.postValues.getAsString("name"));
		// decodeFile returns null for a missing or unreadable path, which leaves the image view
		// empty.
		postImage.setImageBitmap(BitmapFactory.decodeFile(this.postValues.getAsString("imagePath")));
		if(socialType != null)
			updateShareIcon(socialType);
        // Only one of the two buttons is visible at a time: Pinterest gets pinItButton and every
        // other network gets postButton. SocialTypeSelectListener repeats this swap.
        if(socialType == SocialType.pinterest){
			this.postButton.setVisibility(View.INVISIBLE);
			this.pinItButton.setVisibility(View.VISIBLE);
		}else{
            this.pinItButton.setVisibility(View.INVISIBLE);
			this.postButton.setVisibility(View.VISIBLE);

        }

        
		WindowManager wm = (WindowManager) ObrolixApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		this.getWindow().setGravity(Gravity.CENTER);
		// On a 1080x1920 portrait screen this gives a 756x480 window. On a 1920x1080 landscape
		// screen the else branch gives 864x432.
		if(GlobalContent.orientation == OrientationType.portrait){
			getWindow().setLayout((int)(width*0.7), (int)(height*0.25));
		}else{
			getWindow().setLayout((int)(width*0.45), (int)(height*0.4));
		}

		// Touches outside the window do not close it, so the activity ends only through
		// updateStatus, close or the system.
		this.setFinishOnTouchOutside(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(MenuResources.activity_post_message, menu);
		return true;
	}
	
	public void post(View view){
		showProgress();
		// The edited text replaces postMessage before any share path reads it.
		postValues.put("postMessage", this.messageEdit.getText().toString());
		if(socialType == SocialType.facebook)
			shareContent(postValues);
		else{
			// Networks other than Facebook run in SocialClass on the thread pool, with this
			// activity passed as its SocialInterface.
			socialTask = new SocialClass(socialType, postValues, this.shareType, this);
			socialTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,null);
		}
	}
	
	public void updateShareIcon(SocialType type){
		switch(type){
			case twitter :
				shareDropDownButton.setImageResource(DrawableIds.twitter_icon);
				break;
			case facebook :
				shareDropDownButton.setImageResource(DrawableIds.facebook_icon);
				break;
			case tumblr :
				shareDropDownButton.setImageResource(DrawableIds.tumblr);
				break;
			case linkedin :
				shareDropDownButton.setImageResource(DrawableIds.linkedin);
				break;
            case pinterest :
                shareDropDownButton.setImageResource(DrawableIds.pinterest);
                break;
			// Any other type falls back to the Facebook icon.
			default :
				shareDropDownButton.setImageResource(DrawableIds.facebook_icon);
		}

	}
	
	public void shareDropDownAction(View view){
		  QuickAction qa=new QuickAction(this);
		  // Each action ID is the network's SocialType ordinal, which SocialTypeSelectListener
		  // turns back into a type with values()[actionId]. Titles are empty, so only the icons
		  // show.
		  ActionItem facebook=new ActionItem(SocialType.facebook.ordinal(),"",getResources().getDrawable(DrawableIds.facebook_icon));
		  ActionItem twitter=new ActionItem(SocialType.twitter.ordinal(), "", getResources().getDrawable(DrawableIds.twitter_icon));
		  ActionItem tumblr=new ActionItem(SocialType.tumblr.ordinal(), "", getResources().getDrawable(DrawableIds.tumblr));
		  ActionItem linkedin=new ActionItem(SocialType.linkedin.ordinal(), "", getResources().getDrawable(DrawableIds.linkedin));
		  ActionItem pinterest=new ActionItem(SocialType.pinterest.ordinal(), "", getResources().getDrawable(DrawableIds.pinterest));

		  qa.addActionItem(facebook);
		  qa.addActionItem(twitter);
		  qa.addActionItem(tumblr);
		  qa.addActionItem(linkedin);
		  qa.addActionItem(pinterest);
		  
		  qa.setOnActionItemClickListener(new SocialTypeSelectListener(this));
		  qa.show(shareDropDownButton);
	}

    /**
     * Both are created anew on every shareContent call and stay null until the first call.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    public void shareContent(ContentValues values){

        try {
            // The SDK is initialized before CallbackManager and ShareDialog are created, since
            // both come from it.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);
            // shareMode is fixed to "Link" here, so image shares take the upload-then-link path
            // below rather than the photo path.
            String shareMode = "Link";

            if (shareType==ShareType.image) {  // image share
                File img = new File(values.getAsString("imagePath"));
                if (shareMode == "Photo") {
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        if (img.exists()) {
                            Bitmap bitmap=null;
                            try {
                                // Photo path: the local bitmap is shared directly, with the short
                                // URL appended to the caption.
                                bitmap = BitmapFactory.decodeFile(img.getAbsolutePath());
                                SharePhoto photo = new SharePhoto.Builder()
                                        .setBitmap(bitmap)
                                        .setCaption(values.getAsString("postMessage") + "\n For Digital Edition, Click " + values.getAsString("shortUrl"))
                                        .build();
                                SharePhotoContent content = new SharePhotoContent.Builder()
                                        .addPhoto(photo)
                                        .build();

                                shareDialog.show(content);
                            }catch(Exception e){
                                e.printStackTrace();
                                updateStatus(false);
                            }
                        }
                    } else {
                        // Only a toast is shown here; updateStatus is not called, so the progress
                        // bar stays visible and the activity stays open.
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Unable to show share dialogue..!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        try {
                            // The image is uploaded to Parse first, because a link share needs an
                            // image URL; FacebookShareUploadCallback opens the dialog once the
                            // save is done.
                            byte[] byteFile = readFileBytes(img);
                            final ParseFile file = new ParseFile("image.jpg", byteFile);
                            file.saveInBackground(new FacebookShareUploadCallback(this, values, file));
                        }catch(Exception e){
                            e.printStackTrace();
                            updateStatus(false);
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Unable to show share dialogue..!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }else{   // plain link share
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    try {
                        // An empty description falls back to the typed message. A missing
                        // description key makes getAsString return null, and the length() call
                        // then throws, which is caught below as a canceled post.
                        String description = (values.getAsString("description").length()!=0)?values.getAsString("description"):values.getAsString("postMessage");
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentTitle(values.getAsString("name"))
                                .setContentDescription(description)
                                .setContentUrl(Uri.parse(values.getAsString("shortUrl")))
                                .setImageUrl(Uri.parse(values.getAsString("picture")))
                                .build();
                        shareDialog.show(linkContent);
                    }catch(Exception e){
                        e.printStackTrace();
                        updateStatus(false);
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Unable to show share dialogue..!", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            // The result callback is attached after the dialog or upload has been started.
            // Outcomes arrive through onActivityResult, which forwards them to callbackManager.
            shareDialog.registerCallback(callbackManager, new FacebookShareCallback(this));

        }catch(Exception e){
            // Exceptions outside the inner blocks, such as one from sdkInitialize, are only
            // printed; the activity is neither updated nor closed.
            e.printStackTrace();
        }
    }

    public byte[] readFileBytes(File file) throws IOException {
        ByteArrayOutputStream ous = null;
        InputStream ios = null;
        try {
            // The file is copied in 4096-byte chunks until read returns -1. For example, a
            // 10000-byte file takes reads of 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            ous = new ByteArrayOutputStream();
            ios = new FileInputStream(file);
            int read = 0;
            while ((read = ios.read(buffer)) != -1) {
                ous.write(buffer, 0, read);
            }
        } finally {
            // Errors while closing are swallowed so they cannot hide the result or an earlier
            // exception.
            try {
                if (ous != null)
                    ous.close();
            } catch (IOException e) {
            }

            try {
                if (ios != null)
                    ios.close();
            } catch (IOException e) {
            }
        }
        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect. If the FileInputStream cannot be opened, the exception leaves the method before
        // this line.
        return ous.toByteArray();
    }


    /**
     * Field initializers run at construction, before onCreate; both listeners only store this
     * activity at that point.
     */
    View.OnClickListener pinClickListener = new PinItClickListener(this);

    com.pinterest.pinit.PinItListener pinItCallback = new PinItCallback(this);

}
