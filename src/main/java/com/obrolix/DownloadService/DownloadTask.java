/*
 * Downloads one issue's files into a per-issue folder and reports progress through broadcasts.
 * Running the task starts a cover-image fetch in parallel and then makes sure an encrypted
 * issue.xml exists, fetching and encrypting it when it does not. The file is decrypted and
 * SAX-parsed, and the parser's end-of-document step hands the list of still-missing page and
 * resource files to readAsYouDownload. Completion is recorded in downloadStatus, which
 * onPostExecute reads to set the content state and notify downloadServiceInterface. zipDownload is
 * a second path that streams one archive, which onPostExecute unzips when the type is
 * ZIP_DOWNLOAD.
 */
package com.obrolix.DownloadService;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.callbacks.NetworkStateListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each task serves one Content. It runs at most once, because an AsyncTask can only be executed
 * while its status is PENDING.
 */
public class DownloadTask extends AsyncTask implements NetworkStateListener
{
    /**
     * Copied from the content in the constructor. It chooses the onPostExecute branch and is sent
     * as its ordinal in the zip asset URL.
     */
    public static enum DOWNLOAD_TYPE {ZIP_DOWNLOAD, READ_AS_YOU_DOWNLOAD}
    /**
     * Only DOWNLOADING, FINISHED and CANCELLED are assigned in this class; it stays null until a
     * download path sets it.
     */
    public static enum DOWNLOAD_STATUS {INITIATED, DOWNLOADING, PAUSED, FINISHED, CANCELLED}
    
    /**
     * The four %s slots are filled in order with the content's web host, publisher id, content id
     * and a file name relative to the issue folder.
     */
    public String assetService = "http://%s/Content/%s/%s/%s";
    public String zipAssetService = GlobalContent.zipAsset;
    
    DownloadServiceInterface downloadServiceInterface;
    DOWNLOAD_TYPE downloadType = DOWNLOAD_TYPE.ZIP_DOWNLOAD;
    /**
     * Read by onPostExecute: FINISHED is the only value that marks the content as downloaded.
     */
    public DOWNLOAD_STATUS downloadStatus = null;
    
    String issueFolderPath = null;
    Content content = null;
    /**
     * Only created by zipDownload, where it drives the once-a-second progress broadcast; the
     * cancel handlers stop it.
     */
    Timer mTimer;
    
    /**
     * Bytes written so far by zipDownload. The timer thread reads it through getDownloaded while
     * the loop keeps adding to it.
     */
    long downloaded = 0;
    /**
     * Limits parseIssueXml to a single fresh download of issue.xml per task, so a file that keeps
     * failing to parse cannot recurse forever.
     */
    boolean issueXmlRetried = false;
    private String TAG = "DownloadTask";
    
    /**
     * The folder name is the shared issue root followed directly by the content id, so the root is
     * expected to end with a separator.
     */
    public DownloadTask(DownloadServiceInterface downloadServiceInterface, Content content)
    {
        GlobalContent.getInstance();

        this.downloadServiceInterface = downloadServiceInterface;
        this.content = content;
        downloadType = content.downloadType;
        issueFolderPath = GlobalContent.issueFolderPath + content.getId();
        
        File folder = new File(issueFolderPath);
        if (!folder.exists())
        {
            // mkdir creates only the last path level, so the issue root must already exist for
            // this to succeed.
            folder.mkdir();
        }
    }
    
    /**
     * Runs on a worker thread. The content id it returns is passed to onPostExecute, which uses it
     * to build the zip and folder paths.
     */
    @Override
    protected Object doInBackground(Object... params)
    {
        // The cover images are fetched on the thread pool at the same time as the issue files;
        // this method does not wait for them.
        DownloadMagazineThumbs downloadMagazineThumbs = new DownloadMagazineThumbs();
        downloadMagazineThumbs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        
        initiateReadAsYouDownload();
        
        return content.getId();
    }
            
    @Override
    protected void onProgressUpdate(Object... values)
    {
    }     
    
    /**
     * The timer exists only on the zip path, so it is stopped only for ZIP_DOWNLOAD. Setting it to
     * null keeps both cancel callbacks from stopping it twice.
     */
    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        if(downloadType == DownloadTask.DOWNLOAD_TYPE.ZIP_DOWNLOAD)
        {
            if(mTimer != null)
            {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }    

    /**
     * Same cleanup as the no-argument variant. Which of the two the platform calls depends on the
     * API level, so both are overridden.
     */
    @Override
    protected void onCancelled(Object result)
    {
        super.onCancelled(result);
        if(downloadType == DownloadTask.DOWNLOAD_TYPE.ZIP_DOWNLOAD)
        {
            if(mTimer != null)
            {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }
    
    /**
     * Runs on the main thread after doInBackground. It is not called when the task was cancelled,
     * for example by zipDownload's failure handler.
     */
    @Override
    protected void onPostExecute(Object result)
    {
        String contentID = (String)result;
        
        // The zip branch also needs FINISHED. A ZIP_DOWNLOAD task that did not finish takes the
        // else branch and is reported without being marked downloaded.
        if(content.downloadType == DownloadTask.DOWNLOAD_TYPE.ZIP_DOWNLOAD && downloadStatus == DOWNLOAD_STATUS.FINISHED)
        {
            content.setContentState(ContentState.ContentStateDownloaded);
            String zip = GlobalContent.issueFolderPath + contentID + ".zip";
            String deCompressedPath = GlobalContent.issueFolderPath + contentID;
            
            // The archive is expanded into the issue folder and then deleted. This leaves
            // issue.xml from the archive in plain form.
            Decompress decompressedObj = new Decompress(zip, deCompressedPath);            
            decompressedObj.unzip();
            
            new File(zip).delete();
            
            // The issue.xml taken from the archive is read fully, encrypted with the same fixed
            // key parseIssueXml decrypts with, and written back over itself.
            File file = new File((issueFolderPath + "/" + "issue.xml"));
            try
            {
                FileInputStream fis = new FileInputStream(file);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int readNum; (readNum = fis.read(buf)) != -1;)
                {
                    bos.write(buf, 0, readNum);
                }

                byte[] data = bos.toByteArray();
                bos.flush();
                bos.close();
                fis.close();

                byte[] encryptedData = encrypt("KEY_PLACEHOLDER_".getBytes(), (data));
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));
                bufferedOutputStream.write(encryptedData);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                
                // Listeners are notified only when the re-encryption succeeds; any exception above
                // skips this call.
                downloadServiceInterface.downloadFinished(content);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Read-as-you-download and unfinished tasks are always reported to the listener. The
            // content state changes only on FINISHED.
            if(downloadStatus == DOWNLOAD_STATUS.FINISHED)
            {
                content.setContentState(ContentState.ContentStateDownloaded);
            }
            downloadServiceInterface.downloadFinished(content);
        }
        
        super.onPostExecute(result);
    }
    
    /**
     * Marks the content as downloading. It parses a stored issue.xml when one exists, or else
     * downloads one first. parseIssueXml may call back into this method once after deleting a
     * broken file.
     */
    public void initiateReadAsYouDownload()
    {
        content.setContentState(ContentState.ContentStateDownloading);
        String fileName = issueFolderPath.concat("/" + "issue.xml");

        File file = new File(fileName);
        if (file.exists())
        {
            parseIssueXml(fileName);
        }
        else
        {
            // When the download fails nothing is parsed. downloadStatus stays null, so
            // onPostExecute reports the content without marking it downloaded.
            if (downloadIssueXmlFile()) //download issue.xml file and save.
            {
                parseIssueXml(fileName);
            }
        }
        
    }
    
    /**
     * Returns true only when the server answers 200 and the body has been encrypted and written to
     * issue.xml. A non-200 answer or any exception leaves false and writes no file.
     */
    public boolean downloadIssueXmlFile()
    {
        boolean isSucess = false;
        try
        {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(String.format(assetService, content.webUrl, content.getPublisherID(), content.getId(), "issue.xml"));
            
            HttpResponse httpResponse = null;
            
            httpResponse = httpClient.execute(httpGet);
            
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                InputStream inputStream = httpResponse.getEntity().getContent();
                // available() is only a size hint for the buffer; the loop below reads until end
                // of stream no matter what it returns.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputStream.available());
                byte[] buffer = new byte[8192];
                for (int readNum; (readNum = inputStream.read(buffer)) != -1;)
                {
                    byteArrayOutputStream.write(buffer, 0, readNum);
                }

                try
                {
                    // issue.xml is never stored in plain form. parseIssueXml expects these
                    // encrypted bytes.
                    byte[] encryptedData = encrypt("KEY_PLACEHOLDER_".getBytes(), (byteArrayOutputStream.toByteArray()));

                    File file = new File(issueFolderPath + "/" + "issue.xml");

                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                    bufferedOutputStream.write(encryptedData);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    isSucess = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                inputStream.close();
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return isSucess;
    }

    /**
     * Reads and decrypts the file, then parses it with IssueParserHandler, whose endDocument
     * starts the file downloads. If reading or decryption fails, decryptedData stays null and the
     * parse step turns this into the SAXException retry path.
     */
    public void parseIssueXml(String fileName)
    {
        File file = new File(fileName);
        byte[] decryptedData = null;
        try
        {
            FileInputStream fis = new FileInputStream(file);
            // For a local file available() gives the bytes left, so the whole file is read in one
            // array before it is decrypted as a unit.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();
            decryptedData = decrypt("KEY_PLACEHOLDER_".getBytes(), data);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            //stored file could not be decrypted, remove it.
            file.delete();
        }

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // the handler matches on local names, which a parser reports only when namespace aware
        factory.setNamespaceAware(true);
        try
        {
            // The reader is built per call, so a retry triggered from the SAXException handler
            // gets a fresh parser and handler.
            XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            //external entities are never resolved.
            xmlReader.setEntityResolver(new EntityResolver()
            {
                @Override
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    // Returning an empty source makes any DTD or external entity reference resolve
                    // to nothing, so parsing never opens another file or URL.
                    return new InputSource(new StringReader(""));
                }
            });
            xmlReader.setContentHandler(new IssueParserHandler());
            // The check sits inside the try so that an unreadable or undecryptable file goes to
            // the same delete-and-retry handler as a malformed document.
            if (decryptedData == null)
            {
                throw new SAXException("issue.xml could not be read");
            }
            xmlReader.parse(new InputSource(new ByteArrayInputStream(decryptedData)));
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
            //broken issue.xml, download it again, once.
            file.delete();
            // The flag is set before the recursive call, so the second attempt cannot start a
            // third; a second failure just leaves the file deleted.
            if (!issueXmlRetried)
            {
                issueXmlRetried = true;
                initiateReadAsYouDownload();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Collects file names during parsing. When the document ends it passes those not yet on disk
     * to readAsYouDownload, which runs on the same thread inside the parse call.
     */
    public class IssueParserHandler extends DefaultHandler
    {
        /**
         * Page files and resource files in request order; endDocument clears it after copying the
         * missing entries.
         */
        ArrayList downloadableFileNames = new ArrayList();
        /**
         * The subset of names that are fetched with resumable ranged requests; readAsYouDownload
         * checks membership in it for each file.
         */
        ArrayList resourceFileNames = new ArrayList();  
        /**
         * Page names listed under a contents element; a page whose base name is here also gets a
         * matching _toc file.
         */
        ArrayList tocNames = new ArrayList();
        /**
         * Holds "contents" while the most recent non-item element was contents, so items that
         * follow count as table-of-contents entries.
         */
        String elementName = "";

        @Override
        public void startDocument() throws SAXException
        {
            super.startDocument();
        }

        /**
         * Only files missing from the issue folder are passed on, but totalCount keeps the full
         * count so progress can start above zero. For example, with 40 names of which 10 already
         * exist, totalCount is 40 and remainingCount is 30.
         */
        @Override
        public void endDocument() throws SAXException
        {
            super.endDocument();

            //now filter out those file which is already downloaded.
            ArrayList remainingFiles = new ArrayList();
            Iterator fileIterator = downloadableFileNames.iterator();
            while(fileIterator.hasNext())
            {
                String fileName = (String) fileIterator.next();
                File file = new File(issueFolderPath + "/" + fileName);

                if(!file.exists())
                {
                    remainingFiles.add(fileName);
                }
            }
            int totalCount = downloadableFileNames.size();
            int remainingCount = remainingFiles.size(); 
            
            downloadableFileNames.clear();
            
            readAsYouDownload(remainingFiles, resourceFileNames, totalCount, remainingCount, tocNames);            
        }

        /**
         * The elementName parameter is the local name and hides the field of the same name;
         * this.elementName is the remembered parent state.
         */
        @Override
        public void startElement(String nameSpace, String elementName, String qName, Attributes attributes) throws SAXException
        {
            super.startElement(nameSpace, elementName, qName, attributes);
            if (elementName.equalsIgnoreCase("page"))
            {
                    String fileName = attributes.getValue("name");
                    String fileType = attributes.getValue("type");
                    
                    // A page named p1 of type jpg adds p1_t.jpg and then p1.jpg. Both are added
                    // only when both resolve inside the issue folder.
                    if (isInsideFolder(issueFolderPath, fileName + "_t" + "." + fileType) && isInsideFolder(issueFolderPath, fileName + "." + fileType))
                    {
                        downloadableFileNames.add(fileName + "_t" + "." + fileType);
                        downloadableFileNames.add(fileName + "." + fileType);
                    }
            }
            else if (elementName.equalsIgnoreCase("item") && this.elementName.equalsIgnoreCase("contents"))
            {
                 // This branch is taken for every item while the state is contents, because item
                 // elements do not reset the state.
                 tocNames.add(attributes.getValue("pageName"));
            }
            else if (elementName.equalsIgnoreCase("item"))
            {
                if((attributes.getIndex("source") != -1))
                {
                    String source = attributes.getValue("source");
                    // A resource is queued only when it has no vSource, resolves inside both the
                    // issue folder and the external storage root (the temp download location), and
                    // is not already in the issue folder.
                    if((attributes.getValue("vSource") == null || attributes.getValue("vSource").isEmpty())
                            && isInsideFolder(issueFolderPath, source)
                            && isInsideFolder(Environment.getExternalStorageDirectory().getPath(), source))
                    {
                        File check = new File(String.format(issueFolderPath + "/%s", attributes.getValue("source")));
                        if(!check.exists())
                        {
                            downloadableFileNames.add(attributes.getValue("source"));
                            resourceFileNames.add(attributes.getValue("source"));
                        }
                    }
                }           
            }
            else if (elementName.equals("contents"))
            {
                // Any element other than page, item or contents clears the state, so contents only
                // affects the items that directly follow it.
                this.elementName = elementName;
            }
            else
            {
                this.elementName = "";
            }
        }

        @Override
        public void error(SAXParseException e) throws SAXException
        {
            super.error(e);
            e.printStackTrace();
        }
    }

    /**
     * Downloads each listed file in order, broadcasts progress after each one, and sets FINISHED
     * only when every remaining file was counted as completed. Cancellation is checked between
     * files, not during one.
     */
    public void readAsYouDownload(ArrayList downloadableFileNames, ArrayList resourceFileNames, int totalCount, int remainingCount, ArrayList tocNames)
    {
        int completed = 0;
        
        try
        {
            URL url;
            
            // The last URL argument is 0 when nothing is on disk yet and 1 otherwise, the same
            // choice zipDownload makes between a fresh and a resumed download.
            if(totalCount == remainingCount)
            {
                url = new URL(String.format(GlobalContent.zipAsset, "APP_ID_PLACEHOLDER", content.publisherID, content.id,  GlobalContent.APP_TYPE, downloadType.ordinal(), 0));
            }
            else
            {
                url = new URL(String.format(GlobalContent.zipAsset, "APP_ID_PLACEHOLDER", content.publisherID, content.id,  GlobalContent.APP_TYPE, downloadType.ordinal(), 1));
            }
            
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestMethod("HEAD");
            httpConnection.connect();
            int contentSize = httpConnection.getContentLength();
            // The HEAD request only gives the archive size, which is spread evenly over all files
            // for progress. For example, 20,971,520 bytes is 20 MB; over 40 files each one is
            // worth 0.5 MB.
            final float eachTime = ((float)contentSize/(1024*1024))/(float)(totalCount);
            
            httpConnection.disconnect();

            // One intent is reused for every broadcast; the total is set once and the downloaded
            // and fileName extras are overwritten each time.
            final Intent intent = new Intent("com.obrolix.DownloadProgress");
            intent.putExtra("contentID", content.getId());
            intent.putExtra("total", (float)contentSize / (1024.0f * 1024.0f));

            HttpClient httpClient = new DefaultHttpClient();
            
            Iterator fileIterator = downloadableFileNames.iterator();
            while(fileIterator.hasNext())
            {
                // On cancel the loop stops early, completed stays below remainingCount, and the
                // finally block leaves the status unchanged.
                if(isCancelled())
                {
                    break;
                }
                
                HttpResponse httpResponse;
                String fileName = (String)fileIterator.next(); 
                
                // Resource files go through a temp file under the external storage root and are
                // resumed with a Range header from the temp file's length.
                if (resourceFileNames.contains(fileName))
                {
                    HttpURLConnection urlConnection = null;
                    BufferedInputStream bufferedInputStream = null;
                    FileOutputStream fOut = null;
                    BufferedOutputStream bout = null;
                    File tempFile = null;
                    long downloaded = 0;
                    try
                    {
                        String assetUrl = String.format(assetService, content.webUrl, content.getPublisherID(), content.getId(), fileName);
                        String fileSavePath = issueFolderPath + "/" + fileName;
                        String tempFilePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                        
                        tempFile = new File (tempFilePath);
                        if (tempFile.exists())
                        {
                            downloaded = tempFile.length();
                        }
                        
                        urlConnection = (HttpURLConnection) new URL(assetUrl).openConnection();
                        // With downloaded at 0 this asks for bytes=0-, the whole file; otherwise
                        // only the tail past what the temp file already holds.
                        urlConnection.setRequestProperty("Range", "bytes=" + downloaded + "-");
                        
                        urlConnection.setConnectTimeout(30000);
                        urlConnection.setReadTimeout(30000);
                        bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                        
                        // Appending is used only when resuming, so a fresh download truncates any
                        // stale temp file.
                        if (downloaded == 0)
                        {
                            fOut = new FileOutputStream(tempFile);
                        }
                        else
                        {
                            fOut = new FileOutputStream(tempFile, true);
                        }
                        
                        bout = new BufferedOutputStream(fOut, 1024);
                        byte[] data = new byte[1024];
                        int numRead = 0;
                        while ((numRead = bufferedInputStream.read(data, 0, 1024)) >= 0)
                        {
                            bout.write(data, 0, numRead);
                            downloaded += numRead;
                        }
                        // Only the rename puts the file into the issue folder, where later runs
                        // treat it as present.
                        tempFile.renameTo(new File(fileSavePath));
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch (SocketTimeoutException e)
                    {
                        e.printStackTrace();
                        // Timeouts and other failures skip this file without counting it, so the
                        // run cannot reach FINISHED. A FileNotFoundException falls through and is
                        // counted.
                        continue;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        continue;
                    }
                    finally
                    {
                        if (bout != null)
                        {
                            bout.flush();
                            bout.close();
                        }
                        
                        if (fOut != null)
                        {
                            fOut.flush();
                            fOut.close();
                        }
                        
                        if (bufferedInputStream != null)
                        {
                            bufferedInputStream.close();
                        }
                        
                        // After a successful rename the temp path no longer exists; otherwise the
                        // partial temp file is removed here.
                        if (tempFile != null && tempFile.exists())
                        {
                            tempFile.delete();
                        }
                        
                        urlConnection.disconnect();
                    }
                }
                else
                {
                    // Page files are fetched whole and written only when the target does not exist
                    // yet. A non-200 answer writes nothing but the file is still counted below.
                    httpResponse = httpClient.execute(new HttpGet(String.format(assetService, content.webUrl, content.getPublisherID(), content.getId(), fileName)));

                    if (httpResponse.getStatusLine().getStatusCode() == 200)
                    {
                        byte[] byteArray = EntityUtils.toByteArray(httpResponse.getEntity());
                        File file = new File(issueFolderPath + "/" + fileName);
                        if (!file.exists())
                        {
                            file.createNewFile();

                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(byteArray);
                            fos.close();
                        }
                    }
                    
                    // Only full pages can have a TOC file; thumbnails carry _t in the name. For
                    // p1.jpg the split gives p1 and jpg, and if p1 is a TOC name, p1_toc.jpg is
                    // fetched the same way.
                    if (!fileName.contains("_t")) {
                        String tempFileName[] = fileName.split("\\.");
                        String tocFileName = tempFileName[0];
                        if (tocNames.contains(tocFileName) && isInsideFolder(issueFolderPath, tocFileName + "_toc" + "." + tempFileName[1])) {
                            HttpResponse tocResponse = httpClient.execute(new HttpGet(String.format(assetService, content.webUrl, content.getPublisherID(), content.getId(), (tocFileName + "_toc" + "." + tempFileName[1]))));
                            if (tocResponse.getStatusLine().getStatusCode() == 200)
                            {
                                byte[] byteArray = EntityUtils.toByteArray(tocResponse.getEntity());
                                File file = new File(issueFolderPath + "/" + tocFileName + "_toc" + "." + tempFileName[1]);
                                if (!file.exists())
                                {
                                    file.createNewFile();

                                    FileOutputStream fos = new FileOutputStream(file);
                                    fos.write(byteArray);
                                    fos.close();
                                }
                            }
                        }
                    }
                }
                
                // Progress counts the files already present plus those done in this run. With 40
                // total, 30 remaining and 0.5 MB each, the first completed file reports 0.5 × (40
                // − 30 + 1) = 5.5 MB.
                completed++;
                //call broadcast receiver.
                intent.putExtra("downloaded", eachTime * (totalCount - remainingCount + completed));
                intent.putExtra("fileName", fileName);
                ObrolixApplication.getAppContext().sendBroadcast(intent);
            
            }
            
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs even after an exception, so FINISHED means exactly that the number of counted
            // files matched the number that was missing.
            if(remainingCount == completed)
            {
               downloadStatus = DOWNLOAD_STATUS.FINISHED;
            }
        }
    }
    
    /**
     * Streams the whole issue archive into issue-root/id.zip and resumes from an existing partial
     * file. On success it sets FINISHED so that onPostExecute unzips the archive.
     */
    public void zipDownload()
    {
        downloaded = 0;
        
        content.setContentState(ContentState.ContentStateDownloading);
        BufferedInputStream bInputStream = null;
        BufferedOutputStream bOutputStream = null;
        FileOutputStream fileOutputStream;
        HttpURLConnection urlConnection = null;
        
        final String fileName = GlobalContent.issueFolderPath + content.getId() + ".zip";
        final Intent intent = new Intent("com.obrolix.DownloadProgress");
        final File file = new File(fileName);
        
        // A new timer is created on every call, including the restart after a
        // FileNotFoundException.
        mTimer = new Timer();
        
        try
        {
            // A partial archive is resumed: the URL flag becomes 1 and the Range header starts at
            // the current file length.
            if (file.exists())
            {
                URL url = new URL(String.format(GlobalContent.zipAsset, "APP_ID_PLACEHOLDER", content.publisherID, content.id, GlobalContent.APP_TYPE, downloadType.ordinal(), 1));
                urlConnection = (HttpURLConnection) url.openConnection();
                
                downloaded = file.length();
                urlConnection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            else
            {
                URL url = new URL(String.format(GlobalContent.zipAsset, 
                        "APP_ID_PLACEHOLDER", content.publisherID, content.id, GlobalContent.APP_TYPE, downloadType.ordinal(), 0));
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            
            bInputStream = new BufferedInputStream(urlConnection.getInputStream());
            long contentLength = urlConnection.getContentLength();
            // The server reports only what is left, so the already stored bytes are added back.
            // For example, with 3 MB on disk and 7 MB remaining, the total is 10 MB.
            long totalContentLength = downloaded + contentLength;
            
            if(downloaded == 0)
            {
                fileOutputStream = new FileOutputStream(file);   
            }
            else
            {
                fileOutputStream = new FileOutputStream(file, true);
            }
            
            bOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
            byte[] data = new byte[1024];
            int numRead = 0;
            
            intent.putExtra("contentID", content.getId());
            intent.putExtra("total", (float)totalContentLength / (1024.0f * 1024.0f));
            // Set before streaming starts. The timer's first broadcast comes one second later and
            // then repeats every second.
            downloadStatus = DOWNLOAD_STATUS.DOWNLOADING;
            
            // Runs on the timer's thread. After cancellation it stops itself but still sends this
            // last broadcast.
            mTimer.scheduleAtFixedRate(new TimerTask() 
            {
                public void run() 
                {
                    if(isCancelled())
                    {
                        cancel();
                    }
                    intent.putExtra("downloaded", (float)getDownloaded() / (1024.0f * 1024.0f));
                    ObrolixApplication.getAppContext().sendBroadcast(intent);
                }
            }, 1000, 1000);
            
            // Reads until end of stream or cancellation. Zero-byte reads are skipped so that only
            // real data changes the counter.
            while ((numRead = bInputStream.read(data, 0, 1024)) >= 0 && !isCancelled())
            {
                if(numRead > 0)
                {
                    bOutputStream.write(data, 0, numRead);
                    downloaded += numRead;
                }
            }
                bOutputStream.flush();
                fileOutputStream.flush();
                bInputStream.close();
                bOutputStream.close();
                fileOutputStream.close();
                mTimer.cancel();
                urlConnection.disconnect();
                
            // Reached after a cancel-stopped loop too, because the loop exits normally in that
            // case.
            downloadStatus = DOWNLOAD_STATUS.FINISHED;
        }
        catch (FileNotFoundException e)
        {
            urlConnection.disconnect();
            mTimer.cancel();
            //a partial file could not be resumed: start again from the beginning, once.
            if (file.delete())
            {
                zipDownload();
            }
        }
        catch (Exception e)
        {
            // Any other failure marks the download as cancelled and cancels the task, so
            // onPostExecute will not run and no unzip is tried.
            urlConnection.disconnect();
            downloadStatus = DOWNLOAD_STATUS.CANCELLED;
            e.printStackTrace();
            cancel(true);
            mTimer.cancel();
        }
    }    
    
    /**
     * Cipher.getInstance("AES") uses the provider's default mode and padding, and decrypt must use
     * the same. The key bytes must have a valid AES length or init throws InvalidKeyException.
     */
    private static byte[] encrypt(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException 
    {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);

        return encrypted;
    }

    /**
     * Fails with BadPaddingException or IllegalBlockSizeException when the data was not produced
     * by encrypt with the same key; parseIssueXml then deletes the file.
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException 
    {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);

        return decrypted;
    }
    
    /**
     * Called from the timer thread to read the byte counter that zipDownload keeps updating.
     */
    public long getDownloaded() {
        return downloaded;
    }

    /**
     * Resolves name against baseFolder and accepts it only if the canonical result lies strictly
     * below the folder. Null names and I/O errors give false.
     */
    private static boolean isInsideFolder(String baseFolder, String name)
    {
        if (name == null)
        {
            return false;
        }
        try
        {
            String base = new File(baseFolder).getCanonicalPath();
            String target = new File(baseFolder, name).getCanonicalPath();
            // The added separator rules out the folder itself and sibling folders that share its
            // prefix. With base /a/b, the name x.jpg gives /a/b/x.jpg and passes, while ../c gives
            // /a/c and fails, as does /a/bc.
            return target.startsWith(base + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }
    
    /**
     * Fetches two cover sizes into the app's files directory. It runs independently of the issue
     * download, and its outcome does not affect downloadStatus.
     */
    public class DownloadMagazineThumbs extends AsyncTask
    {
  		
        @Override
        protected Object doInBackground(Object... params)
        {
        	downloadThumbImages();
            return null;
        }
        
	    /**
	     * Does nothing when the shared context is not set.
	     */
	    public void downloadThumbImages()
	    {
	    	Context context = GlobalContent._context;
	        if(context != null)
	        {
	        	// Download the 200 and 370 cover images
	        	HttpClient client_200 = new DefaultHttpClient();
	        	HttpClient client_370 = new DefaultHttpClient();
	        	
	        	File dest_200 = new File(context.getFilesDir() + "/Catalog/" + content.getId()+"_200" + ".jpeg");
	        	File dest_370 = new File(context.getFilesDir() + "/Catalog/" + content.getId()+"_370" + ".jpeg");
	        	// Both covers share one parent folder, so creating it once covers both files.
	        	dest_200.getParentFile().mkdirs();
	            try
	            {
		            // An empty file is fetched again. Because the file is created before the
		            // request, a failed fetch leaves it empty and the next run retries it.
		            if (!dest_200.exists() || dest_200.length() == 0)
		            {
		            	dest_200.createNewFile();
		            	HttpGet getImage = new HttpGet(String.format(GlobalContent.imgSrc_200, content.getPublisherID(), content.getId()).trim());
		            	HttpResponse response = client_200.execute(getImage);
		            	byte[] byteArray = EntityUtils.toByteArray(response.getEntity());
		            	FileOutputStream fos = new FileOutputStream(dest_200);
		            	fos.write(byteArray);
		            	fos.close();
		            }
		            
		            // Runs inside the same try, so an exception while fetching the first size also
		            // skips this one.
		            if (!dest_370.exists() || dest_370.length() == 0)
		            {
		            	dest_370.createNewFile();
		            	HttpGet getImage = new HttpGet(String.format(GlobalContent.imgSrc_370, content.getPublisherID(), content.getId()).trim());
		            	HttpResponse response = client_370.execute(getImage);
		            	byte[] byteArray = EntityUtils.toByteArray(response.getEntity());
		            	FileOutputStream fos = new FileOutputStream(dest_370);
		            	fos.write(byteArray);
		            	fos.close();
		            }
		    	}
      			catch (ClientProtocolException e) 
      			{
      				e.printStackTrace();
      			} 
      			catch (IOException e) 
      			{
					e.printStackTrace();
				}
	        }
	    }
	}
	
	/**
	 * Fetches a single file named by params[0], using the same temp-file, ranged resume and rename
	 * steps as the resource branch of readAsYouDownload.
	 */
	private class DownloadAsset extends AsyncTask
	{
		
        private DownloadAsset() 
        {
		}
        
        @Override
        protected Object doInBackground(Object... params) 
        {
            try 
            {
                boolean cancel = isCancelled();
                String fileName = (String)params[0];
                
                // The name must resolve inside both the issue folder and the external storage
                // root, because it is written in both places.
                if(!cancel && isInsideFolder(issueFolderPath, fileName)
                        && isInsideFolder(Environment.getExternalStorageDirectory().getPath(), fileName))
                {
                    URL url = new URL(String.format(assetService, content.webUrl, content.getPublisherID(), content.getId(), fileName));
                    String fileSavePath = issueFolderPath + "/" + fileName;
                    String tempFilePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                    
                    File tempFile = new File (tempFilePath);
                    
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    long downloaded = 0;
                    if (tempFile.exists())
                    {
                        downloaded = tempFile.length();
                    }
                    
                    urlConnection.setRequestProperty("Range", "bytes=" + downloaded + "-");
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                    
                    FileOutputStream fOut;
                    if (downloaded == 0)
                    {
                        fOut = new FileOutputStream(tempFile);
                    }
                    else
                    {
                        fOut = new FileOutputStream(tempFile, true);
                    }
                    
                    BufferedOutputStream bout = new BufferedOutputStream(fOut, 1024);
                    byte[] data = new byte[1024];
                    int numRead = 0;
                    while ((numRead = bufferedInputStream.read(data, 0, 1024)) >= 0)
                    {
                        bout.write(data, 0, numRead);
                        downloaded += numRead;
                    }
                    bout.flush();
                    fOut.flush();
                    bufferedInputStream.close();
                    bout.close();
                    fOut.close();
                    
                    tempFile.renameTo(new File(fileSavePath));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(Object result) 
        {
            super.onPostExecute(result);
        }
	}

	/**
	 * Starts the task when connectivity becomes available.
	 */
	@Override
	public void networkStateChanged(boolean isNetworkAvailable) 
	{
		// The PENDING check keeps repeated network events from executing the task a second time,
		// which AsyncTask would reject with an exception.
		if(isNetworkAvailable && getStatus() == Status.PENDING)
		{
		    executeOnExecutor(THREAD_POOL_EXECUTOR, null);
		}
	}
}
