/*
 * Click handler for the attached-files screen. An actionType of 0 acts like the back button; any
 * other value sends the screen's file lists back to the caller as JSON and closes the screen.
 */
package attachments;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;

public final class ActionClickListener implements View.OnClickListener {
    public final AttachedFiles_Activity activity;
    public final int actionType;

    public ActionClickListener(AttachedFiles_Activity activity, int action) {
        this.actionType = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        switch (this.actionType) {
            case 0: {
                this.activity.onBackPressed();
                break;
            }
            // Any actionType other than 0, for example 1, lands here, so both attachedFiles and
            // selectedFiles are serialized with one Gson instance.
            default: {
                Gson gson = new Gson();
                String attachFileJson = gson.toJson(this.activity.attachedFiles);
                Intent intent = new Intent();
                intent.putExtra("fileresult", attachFileJson);
                String removedFiles = gson.toJson(this.activity.selectedFiles);
                intent.putExtra("fileresultRemoved", removedFiles);
                // The result code is 250, not RESULT_OK, so the receiving onActivityResult has to
                // match 250 to read these extras.
                this.activity.setResult(250, intent);
                this.activity.finish();
                break;
            }
        }
    }
}
