package app.photo.editor.ui.edit;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screen.
 */
public class BaseActivity extends AppCompatActivity {

    // Result of a text prompt: whether the text was deleted, and the text. Screens that ask for
    // text override this.
    public void onTextResult(boolean deleted, String text) {
    }
}
