/*
 * Edits a string and a colour in a full-screen dialog. The caller sets text, color and textEditor
 * on the fragment that show returns, and onCreateView, which runs after the fragment transaction
 * commits, copies text and color into the input. Each colour tap parses the picked string into
 * color and recolours the input at once. Done dismisses first and then reports the input's current
 * text with the last colour picked.
 */
package app.photo.editor.ui.edit.features.text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

import app.photo.editor.ui.edit.features.brush.BrushColorListener;
import app.photo.editor.ui.edit.features.brush.ColorPickerAdapter;

/**
 * Full-screen text entry with a colour row, started with text and color (empty, white) or the
 * values of the text being edited. Done hands the text and colour to textEditor; back leaves
 * everything as it was.
 */
public class TextEditorDialogFragment extends DialogFragment implements BrushColorListener {

    public interface TextEditor {
        void onDone(String text, int color);
    }

    public TextEditor textEditor;
    /**
     * These defaults apply when the caller sets nothing, as for a new text.
     */
    public String text = "";
    public int color = Color.WHITE;
    /**
     * Set in onCreateView; onColorSelected writes to it, so a colour can be picked only once the
     * view exists.
     */
    private EditText input;

    public static TextEditorDialogFragment show(AppCompatActivity activity) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_editor, container, false);
        input = view.findViewById(R.id.text_input);
        input.setText(text);
        input.setTextColor(color);
        RecyclerView colors = view.findViewById(R.id.text_colors);
        colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(new ColorPickerAdapter(getContext(), this));
        view.findViewById(R.id.text_done).setOnClickListener(v -> {
            // Dismiss runs before the callback, so textEditor is called while the dialog is
            // already closing.
            dismiss();
            if (textEditor != null) {
                textEditor.onDone(input.getText().toString(), color);
            }
        });
        return view;
    }

    @Override
    public void onColorSelected(String color) {
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for
        // a string it does not recognise.
        this.color = Color.parseColor(color);
        input.setTextColor(this.color);
    }
}
