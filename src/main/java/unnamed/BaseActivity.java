/*
 * One progress dialog per screen is built on first use and then reused; the user cannot cancel it,
 * so each showProgress needs a matching dismissProgress.
 */
package unnamed;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

/**
 * Base of the app's screens: a shared progress dialog shown while long work runs.
 */
public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        // A finishing screen gets no dialog, though the dialog object stays built for a later
        // call.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
