/*
 * Resolves a scanned code to an in-app item by trying posters first, then presentations, then
 * tasks. If none match, it opens the code as a web address. The id it looks up is the text after
 * the last '=' in the code, and each DAO is closed once its lookup is done. A matched poster or
 * presentation is shown through Navigator. A matched task is marked scanned and saved before its
 * display screen opens.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.radiology2014.R;

public final class DefaultScanHandler implements ScanHandler {
    @Override
    public final void handleScan(Context context, String qrcode, Conference conference) {
        // With no '=' present, lastIndexOf gives -1, so the whole code becomes the id; for
        // 'page?id=42' the id is '42'.
        String scannedId = qrcode.substring(qrcode.lastIndexOf("=") + 1);
        PosterDao posterDao = new PosterDao(context);
        PosterData poster = posterDao.findPoster(
                conference.getAccount(),
                scannedId,
                conference);
        posterDao.close();

        if (poster != null) {
            Navigator.showPoster(context, poster);
        } else {
            PresentationDao presentationDao = new PresentationDao(
                    context,
                    conference);
            Presentation presentation = presentationDao.findPresentation(scannedId);
            presentationDao.close();

            if (presentation != null) {
                Navigator.showPresentation(context, presentation.getId());
            } else {
                TaskDao taskDao = new TaskDao(
                        context,
                        conference);
                TaskData task = taskDao.findTask(scannedId);

                if (task == null) {
                    // not a known item, so open the content as a web address
                    String lowerCaseCode = qrcode.toLowerCase();
                    Intent intentUrl = null;
                    Uri uri = null;

                    try {
                        if ((lowerCaseCode.startsWith("http://")) || (lowerCaseCode.startsWith("https://"))) {

                        } else {
                            qrcode = "http://" + qrcode;
                        }

                        uri = Uri.parse(qrcode);
                        intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets startActivity succeed even when the Context passed in is
                        // not an Activity.
                        intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentUrl);
                    } catch (ActivityNotFoundException e) {
                        // When no installed app can view the URI, a long toast reports the code as
                        // unknown instead.
                        Toast.makeText(
                                context, 
                                context.getString(R.string.qr_scan_unknown),
                                Toast.LENGTH_LONG).show();
                    }

                } else {
                    // The scanned flag is saved before the display screen opens, so the stored
                    // task already shows it as scanned.
                    task.setScanned("1");
                    taskDao.saveTask(task);
                    Intent intent = new Intent(context, TaskDisplayActivity.class);
                    intent.putExtra("taskExtra", task);
                    context.startActivity(intent);

                }
                taskDao.close();
            }
        }
    }
    
}
