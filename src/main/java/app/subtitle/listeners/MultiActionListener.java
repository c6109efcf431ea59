package app.subtitle.listeners;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import app.dao.VideoInfoDao;
import app.media.OptionItem;
import app.subtitle.style.AnimationViewHolder;
import app.subtitle.style.ModeAdapter;
import app.subtitle.style.StyleAdapter;
import app.subtitle.style.StyleViewHolder;
import app.text.AnimationType;
import app.text.Preset;
import app.text.TextEffectRenderer;
import app.videoinfo.SaveStyleTask;
import app.videoinfo.VideoInfo;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One click listener shared by several dialogs and adapters. The action code given at construction
 * decides which handler runs, and with it which types owner, value and data must have.
 */
public final class MultiActionListener implements View.OnClickListener {

    public final int action; // Determines which action to perform
    public final Object owner, value, data; // Owner is the caller (activity or adapter)

    /**
     * No argument is checked here. A mismatch between action and the object types shows up only as
     * a ClassCastException when the view is clicked.
     */
    public MultiActionListener(Object owner, Object value, Object data, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 map to fixed handlers. Any other value, including negative ones, falls
        // through to the style preset handler, so a new action needs its own case above default.
        switch (action) {
            case 0:
                resetDialogAction((MainActivity) owner, (AlertDialog) value, (VideoInfo) data);
                break;
            case 1:
                deleteDialogAction((MainActivity) owner, (AlertDialog) value, (OptionItem) data);
                break;
            case 2:
                saveDialogAction((VideoSubtitleActivity) owner, (AlertDialog) value, (TextInputEditText) data);
                break;
            case 3:
                animationDialogAction((ModeAdapter) owner, (AnimationType) value, (AnimationViewHolder) data);
                break;
            default:
                styleDialogAction((StyleAdapter) owner, (Preset) value, (StyleViewHolder) data);
                break;
        }
    }


    /**
     * Cancels the dialog and hands the given settings to a background database task.
     */
    private void resetDialogAction(MainActivity activity, AlertDialog alertDialog, VideoInfo defaultSettings) {
        // The dialog closes before the write is queued, so it is gone even if the task later
        // fails.
        if (alertDialog != null) alertDialog.cancel();
        VideoInfoDao videoInfoDao = activity.videoViewModel.videoInfoDao;
        // The write runs on databaseWriteExecutor, keeping database work off the click thread.
        // Only this write is deferred; the dao is read right away.
        VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(videoInfoDao, defaultSettings, 1));
    }


    /**
     * Executes the delete action by removing the selected video.
     */
    private void deleteDialogAction(MainActivity activity, AlertDialog alertDialog, OptionItem item) {
        // The dialog is closed before any checks, so it is dismissed on every path below.
        if (alertDialog != null) alertDialog.cancel();

        Uri fileUri = item.uri;
        ContentResolver resolver = activity.getContentResolver();

        // A null uri ends the method after the dialog is closed, with nothing deleted or queued.
        if (fileUri != null) {
            // Up to Android 10 the resolver deletes the row directly. From Android 11
            // MediaStore.createDeleteRequest is used instead, which asks the user first.
            // createDeleteRequest exists only from API 30, so it has to stay in the branch for
            // newer versions.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                try {
                    int deleted = resolver.delete(fileUri, null, null);
                    // MainActionRunnable is queued only when at least one row was removed. A zero
                    // count queues nothing.
                    if (deleted > 0) {
                        activity.backgroundExecutor.execute(new MainActionRunnable(activity, 1));
                    }
                } catch (Exception e) {
                    // A failed delete ends here without a message, and MainActionRunnable is not
                    // queued.
                    e.fillInStackTrace();
                }
            } else {
                try {
                    // createDeleteRequest takes a collection, and a one-element list limits the
                    // request to this file.
                    List<Uri> uriList = Collections.singletonList(fileUri);
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver, uriList);
                    IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
                    // The user's answer arrives in the callback of videoPickerLauncher, so whether
                    // the file was removed is not known inside this method.
                    activity.videoPickerLauncher.launch(intentSenderRequest);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }


    /**
     * Exports the current styleSettings (VideoInfo) to a JSON file.
     * The file will be saved in Documents/AutoCap/{fileName}.json.
     *
     * @param activity The activity holding the style settings.
     */
    private void saveDialogAction(VideoSubtitleActivity activity, AlertDialog alertDialog, TextInputEditText editText) {
        // The dialog is cancelled first, so the early returns below still dismiss it.
        if (alertDialog != null) alertDialog.cancel();

        // If getText() returns null this throws NullPointerException after the dialog is already
        // cancelled. Trimming means " Bold " is saved as "Bold.json", and a name of only spaces is
        // rejected below.
        String fileName = Objects.requireNonNull(editText.getText()).toString().trim();
        VideoInfo styleSettings = activity.styleSettings;

        // Missing settings or a blank name log an error and stop without any message to the user.
        if (styleSettings == null || fileName == null || fileName.isEmpty()) {
            Log.e("VideoInfoExporter", "Invalid input: VideoInfo or styleName is null/empty.");
            return;
        }

        // Use Gson to convert the styleSettings object to a JSON string.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Pretty printing only adds whitespace, so the file reads back the same as compact JSON.
        String json = gson.toJson(styleSettings);

        // Get the Documents directory.
        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The folder sits in the shared Documents directory, not in the app's own storage.
        File autoCapDir = new File(documentsDir, "AutoCap");

        // Create the AutoCap folder if it doesn't exist.
        if (!autoCapDir.exists()) {
            // The exists check must come first, because mkdirs returns false for a directory that
            // is already there. Without the check, that would be taken as a failure and stop the
            // export.
            boolean created = autoCapDir.mkdirs();
            if (!created) {
                Log.e("VideoInfoExporter", "Failed to create AutoCap directory.");
                return;
            }
        }

        // Create a file named fileName.json.
        File styleFile = new File(autoCapDir, fileName + ".json");

        // Use try-with-resources to write the JSON string to the file.
        try (FileWriter writer = new FileWriter(styleFile)) {
            // FileWriter truncates an existing file of the same name, so exporting twice under one
            // name keeps only the last export. Success is logged and toasted only after write and
            // flush return without an IOException.
            writer.write(json);
            writer.flush();
            Log.d("VideoInfoExporter", "Video info exported successfully to: " + styleFile.getAbsolutePath());
            Toast.makeText(activity, "Video info exported successfully to: " + styleFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException is logged and shown as a short toast, including one thrown while
            // opening the file in the resource header. Nothing is retried.
            Log.e("VideoInfoExporter", "Error writing video info to file", e);
            Toast.makeText(activity, "Error writing video info to file.", Toast.LENGTH_SHORT).show();
        }
    }

    private void animationDialogAction(ModeAdapter adapter, AnimationType selectedType, AnimationViewHolder holder) {
        // A null eventListener passes the cast. In that case the settings update and the
        // reprocessing are skipped, but the selection below still moves.
        SubtitleEventListener listener = (SubtitleEventListener) adapter.eventListener;
        if (listener != null) {
            VideoSubtitleActivity activity = listener.activity;
            // Every preset in styleDialogAction sets N back to false, so an animation chosen here
            // lasts only until the next preset is picked. N and M are assigned before
            // processVideoAsync so that the run starts with them already set.
            activity.styleSettings.N = true;
            activity.styleSettings.M = selectedType;

            // The current z and y are passed on unchanged, so picking an animation keeps the
            // arguments of the last preset.
            activity.processVideoAsync(activity.styleSettings.z,activity.styleSettings.y);
        }

        // prev is read before selectedIndex is overwritten, so both the old and the new position
        // get d(). A stored -1 is never passed to d().
        int prev = adapter.selectedIndex;
        adapter.selectedIndex = holder.getAdapterPosition();
        if (prev != -1) {
            adapter.notifyItemChanged(prev);
        }
        adapter.notifyItemChanged(adapter.selectedIndex);

        ((BottomSheetDialogFragment) adapter.provider).dismiss();
    }

    private void styleDialogAction(StyleAdapter adapter, Preset type, StyleViewHolder holder) {
        SubtitleEventListener listener = adapter.eventListener;
        if (listener != null) {
            VideoSubtitleActivity activity = listener.activity;
            Log.d(activity.logTag, "styleType : " + type);

            // Most presets use 4 for z. WUBBLE, MOSSBOX, RIO, KAI, BUBBLEPOP, SAGE, VYRA and PAKO
            // use 3, and LEX and NOVA use 1. Only RIO, KAI and BUBBLEPOP pass y as true.
            final int ALGO = 4;

            // Each branch writes O and the flags l, m, n, o, q, t, j and A itself. Fields a branch
            // does not assign, such as r, p, E or F in the first presets, keep whatever value the
            // settings already held. A preset that relies on one of those fields has to set it. A
            // type that matches no branch, including null, changes no settings, but the selection
            // below still moves.
            if (type == Preset.LUSH) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.parseColor("#FECACD");
                // pendingCaptures is copied from x only after x has been assigned, so it carries
                // the new preset's x. Moving the copy above the x assignment would leave the
                // previous value in pendingCaptures.
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.f = "PoppinsSemiBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                // z and y are stored next to the call so that a later processVideoAsync that reads
                // them from styleSettings, as animationDialogAction does, repeats the same
                // arguments.
                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.PRISM) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.parseColor("#B8FD65");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.f = "MontserratExtraBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.ZING) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.parseColor("#089AFE");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.r = 20.232271f;
                activity.styleSettings.p = -14606047;
                activity.styleSettings.f = "SuwannaphumBlack";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.GLAMPOP) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.parseColor("#4A56BB");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.f = "MontserratExtraBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.ARLO) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.parseColor("#7C5CFA");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.f = "MontserratBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.LUXE) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = true;
                activity.styleSettings.A = false;

                activity.styleSettings.k = 25f;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.WHITE;
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.r = 5.0f;
                activity.styleSettings.p = Color.parseColor("#FFF35C");

                activity.styleSettings.x = Color.WHITE;
                activity.styleSettings.f = "Arial";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.SPLASH) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = true;
                activity.styleSettings.A = false;

                activity.styleSettings.u = 2.2637796f;
                activity.styleSettings.k = 25f;

                activity.styleSettings.i = Color.parseColor("#FEFFFC");
                activity.styleSettings.x = Color.parseColor("#FEFFFC");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -14606047;

                activity.styleSettings.r = 4.6522565f;
                activity.styleSettings.f = "THEBOLDFONT";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.ZIRRA) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = true;
                activity.styleSettings.A = false;

                activity.styleSettings.k = 25f;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.WHITE;
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -14606047;
                activity.styleSettings.r = 14.685026f;
                activity.styleSettings.u = 2.2637796f;
                activity.styleSettings.v = 0.0f;
                activity.styleSettings.w = 3.7861018f;
                activity.styleSettings.s = -14606047;

                activity.styleSettings.f = "EuclidCircularSemiBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.VANTA) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.WHITE;
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -14606047;
                activity.styleSettings.r = 21.555119f;

                activity.styleSettings.f = "MontserratBoldItalic";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.ZOOP) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = true;

                activity.styleSettings.R = 1;

                activity.styleSettings.B = Color.BLACK;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = -1;
                activity.styleSettings.x = Color.WHITE;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "BebasNeueRegular";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.WUBBLE) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = true;
                activity.styleSettings.D = 2.0f;
                activity.styleSettings.F = false;

                activity.styleSettings.R = 2;
                activity.styleSettings.B = Color.WHITE;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.BLACK;
                activity.styleSettings.x = Color.BLACK;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "Inter24Bold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.VIBEZ) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.WHITE;

                activity.styleSettings.i = Color.BLACK;
                activity.styleSettings.x = Color.BLACK;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "FredokaSemiBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.INKDOT) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = true;
                activity.styleSettings.D = 2.0f;
                activity.styleSettings.F = false;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.WHITE;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.parseColor("#212121");
                activity.styleSettings.x = Color.parseColor("#212121");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "BebasNeueBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.JUICY) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = true;
                activity.styleSettings.D = 1f;
                activity.styleSettings.F = false;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.parseColor("#B6ff60");
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.parseColor("#212121");
                activity.styleSettings.x = Color.parseColor("#212121");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "BebasNeueBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.CRISP) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.WHITE;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.parseColor("#292900");
                activity.styleSettings.x = Color.parseColor("#FEFF79");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "DMSansBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = ALGO;
                activity.styleSettings.y = false;
                activity.processVideoAsync(ALGO, false);

            } else if (type == Preset.MOSSBOX) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.S = 2;
                activity.styleSettings.G = 5f;
                activity.styleSettings.H = 10f;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.WHITE;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.parseColor("#212121");
                activity.styleSettings.x = Color.parseColor("#B8FF64");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "BebasNeueBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.RIO) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.R = 1;
                activity.styleSettings.B = Color.BLACK;
                activity.styleSettings.C = Color.BLACK;

                activity.styleSettings.i = Color.parseColor("#333301");
                activity.styleSettings.x = Color.parseColor("#fffd00");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "PoppinsBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.KAI) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = true;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.R = 2;
                activity.styleSettings.B = Color.WHITE;
                activity.styleSettings.C = Color.WHITE;

                activity.styleSettings.i = Color.parseColor("#D3D3D3");
                activity.styleSettings.x = Color.BLACK;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "DMSansExtraBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.BUBBLEPOP) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.i = Color.WHITE;
                activity.styleSettings.x = Color.parseColor("#FE5BFF");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -16777216;
                activity.styleSettings.r = 20f;

                activity.styleSettings.f = "DMSansExtraBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.SAGE) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = true;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.i = Color.WHITE;
                activity.styleSettings.x = Color.parseColor("#A5D9FF");
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "DMSansBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.LEX) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.i = Color.parseColor("#FFE926");
                activity.styleSettings.x = Color.parseColor("#FFE926");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -16777216;
                activity.styleSettings.r = 15f;

                activity.styleSettings.f = "FredokaBold";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 1;
                activity.styleSettings.y = false;
                activity.processVideoAsync(1, false);

            } else if (type == Preset.NOVA) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.i = Color.parseColor("#fafafa");
                activity.styleSettings.x = Color.parseColor("#fafafa");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -16777216;
                activity.styleSettings.r = 15f;

                activity.styleSettings.f = "LuckiestGuyRegular";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 1;
                activity.styleSettings.y = false;
                activity.processVideoAsync(1, false);

            } else if (type == Preset.VYRA) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.S = 1;
                activity.styleSettings.G = 2f;
                activity.styleSettings.H = 2f;

                activity.styleSettings.i = Color.WHITE;
                activity.styleSettings.x = Color.WHITE;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.f = "VinaSansRegular";
                activity.styleSettings.Q = true;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = false;

                // Only VYRA adds to the selected entity's font size and redraws it before
                // processing. The size grows by 0.016f on every VYRA click. With no selected
                // entity this step is skipped and processing still runs.
                TextEffectRenderer renderEntity = activity.getSelectedTextEntity();
                if (renderEntity != null) {
                    renderEntity.config.font.size += 0.016f;
                    renderEntity.updateBitmap(true);
                    activity.motionView.invalidate();
                }
                // z was assigned 3 a few lines above, so this call receives 3.
                activity.processVideoAsync(activity.styleSettings.z, false);

            } else if (type == Preset.PAKO) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = true;
                activity.styleSettings.n = false;
                activity.styleSettings.o = false;
                activity.styleSettings.q = true;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;
                activity.styleSettings.E = false;
                activity.styleSettings.F = false;

                activity.styleSettings.i = Color.WHITE;
                activity.styleSettings.x = Color.parseColor("#F75A54");
                activity.pendingCaptures = activity.styleSettings.x;
                activity.styleSettings.p = -16777216;
                activity.styleSettings.r = 20f;

                activity.styleSettings.f = "PoppinsSemiBold";
                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                activity.styleSettings.z = 3;
                activity.styleSettings.y = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.ZAPLINE) {
                activity.styleSettings.O = type;
                activity.styleSettings.l = false;
                activity.styleSettings.m = false;
                activity.styleSettings.n = true;
                activity.styleSettings.o = false;
                activity.styleSettings.q = false;
                activity.styleSettings.t = false;
                activity.styleSettings.j = false;
                activity.styleSettings.A = false;

                activity.styleSettings.i = Color.WHITE;
                activity.styleSettings.x = Color.RED;
                activity.pendingCaptures = activity.styleSettings.x;

                activity.styleSettings.Q = false;
                activity.styleSettings.N = false;

                // ZAPLINE passes ALGO to processVideoAsync without storing it in z, and it assigns
                // neither y nor f. Those fields keep their earlier values, so a later run driven
                // by styleSettings may use different arguments from this one.
                activity.processVideoAsync(ALGO, false);
            }
        }

        // The selection moves even when listener is null or no branch matched. prev is read first
        // so both the old and the new position get d().
        int prev = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        if (prev != -1) {
            adapter.notifyItemChanged(prev);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
        // V() on provider runs only after both d() calls.
        adapter.provider.dismiss();
    }


}
