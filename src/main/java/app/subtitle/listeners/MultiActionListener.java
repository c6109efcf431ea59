/*
 * Routes click events from several dialogs and pickers to one of five handlers, chosen by the int
 * action code fixed when the listener is built. The three Object fields carry the caller, a value
 * and extra data; onClick casts them to the types the chosen handler needs. The reset handler
 * queues a SaveStyleTask on the database executor. The delete handler removes a media item either
 * directly through the ContentResolver or through a system delete request, depending on the API
 * level. The save handler writes the activity's styleSettings as JSON under public Documents,
 * while the animation and preset handlers change that same styleSettings object, start
 * processVideoAsync, move the adapter's selection and dismiss the hosting sheet.
 */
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
import com.fenletia.vidsubtitle.R;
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
 * All four fields are final and set only in the constructor, so an instance always performs the
 * same action on the same objects. One class serves unrelated dialogs, so the meaning of owner,
 * value and data depends entirely on the action code.
 */
public final class MultiActionListener implements View.OnClickListener {

    /**
     * 0 resets, 1 deletes, 2 saves, 3 picks an animation, and every other value, whether negative
     * or above 3, falls to the preset handler in onClick.
     */
    public final int action; // Determines which action to perform
    /**
     * For action 0 value is an AlertDialog and data a VideoInfo; for 1 an AlertDialog and an
     * OptionItem; for 2 an AlertDialog and a TextInputEditText; for 3 an AnimationType and an
     * AnimationViewHolder; otherwise a Preset and a StyleViewHolder.
     */
    public final Object owner, value, data; // Owner is the caller (activity or adapter)

    /**
     * Nothing is checked here. A wrong pairing of types and action only shows as a
     * ClassCastException when the view is clicked, because the casts happen in onClick.
     */
    public MultiActionListener(Object owner, Object value, Object data, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Casting null always succeeds, so a null value or data gets past the switch. The failure,
        // if any, comes at the first dereference inside the handler, and the dialog-based handlers
        // accept a null AlertDialog on purpose.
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
                // Action 3 is the only case where owner is an adapter rather than an activity, and
                // that adapter reaches its activity through its extra field.
                animationDialogAction((ModeAdapter) owner, (AnimationType) value, (AnimationViewHolder) data);
                break;
            // Any code not matched above lands here. For example, action 4 or action 99 both treat
            // owner as a StyleAdapter and value as a Preset.
            default:
                styleDialogAction((StyleAdapter) owner, (Preset) value, (StyleViewHolder) data);
                break;
        }
    }


    /**
     * Cancels the dialog and hands the given settings to a background database task.
     */
    private void resetDialogAction(MainActivity activity, AlertDialog alertDialog, VideoInfo defaultSettings) {
        // The dialog is closed before any other work, so the user sees it dismissed even though
        // the save has not yet happened.
        if (alertDialog != null) alertDialog.cancel();
        // The DAO is read on the click thread from the activity's view model. Only the write
        // itself is moved off that thread.
        VideoInfoDao videoInfoDao = activity.videoViewModel.videoInfoDao;
        // The task runs later on databaseWriteExecutor, so this method returns before the write
        // happens and receives no result or error from it. The constant 1 is handed to
        // SaveStyleTask unchanged.
        VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(videoInfoDao, defaultSettings, 1));
    }


    /**
     * Executes the delete action by removing the selected video.
     */
    private void deleteDialogAction(MainActivity activity, AlertDialog alertDialog, OptionItem item) {
        // The dialog is cancelled even when the item has no uri, so a null uri just closes the
        // dialog without any message.
        if (alertDialog != null) alertDialog.cancel();

        // The item itself must not be null; a null OptionItem throws a NullPointerException here,
        // after the dialog has already closed.
        Uri fileUri = item.uri;
        ContentResolver resolver = activity.getContentResolver();

        // With no uri the method ends without a toast, a log entry or a queued runnable.
        if (fileUri != null) {
            // Q is API level 29. Up to and including that level the file is deleted at once
            // through the resolver. Above it, the system asks the user for confirmation instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                try {
                    // delete returns the number of rows removed. A return of 0, for a uri that no
                    // longer matches anything, leads to no runnable and no toast.
                    int deleted = resolver.delete(fileUri, null, null);
                    if (deleted > 0) {
                        // The refresh runnable is queued only after a positive delete count. Both
                        // the runnable and the constant 1 go to the activity's backgroundExecutor.
                        activity.backgroundExecutor.execute(new MainActionRunnable(activity, 1));
                    }
                } catch (Exception e) {
                    // A failed delete, such as a file of another app without the storage
                    // permission, tells the user; MainActionRunnable is not queued.
                    e.fillInStackTrace();
                    // The toast takes the activity as its context and shows a string resource, so
                    // its text comes from the app's resources rather than this class.
                    Toast.makeText(activity, R.string.storage_permission_required, Toast.LENGTH_SHORT).show();
                }
            } else {
                // This branch is reached only when SDK_INT is above Q, that is API 30 or later,
                // which is where MediaStore.createDeleteRequest is available.
                try {
                    // The one-element list makes the system request cover exactly this uri.
                    // Collections.singletonList returns a list that cannot be changed.
                    List<Uri> uriList = Collections.singletonList(fileUri);
                    // createDeleteRequest does not delete anything itself. It returns a
                    // PendingIntent whose IntentSender shows the system confirmation.
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver, uriList);
                    // The IntentSender is wrapped in an IntentSenderRequest because that is the
                    // input type the Activity Result launcher accepts.
                    IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
                    // The user's answer arrives in the callback of deleteRequestLauncher, so whether
                    // the file was removed is not known inside this method.
                    activity.deleteRequestLauncher.launch(intentSenderRequest);
                } catch (Exception e) {
                    // An exception while building or launching the request ends the method without
                    // a toast, unlike the branch for older API levels.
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
        // Cancelling the dialog does not clear the EditText, so its text is still read on the next
        // line.
        if (alertDialog != null) alertDialog.cancel();

        // requireNonNull throws when getText returns null. trim removes surrounding spaces, so "
        // summer " becomes "summer", and a name of only spaces becomes empty and is rejected
        // below.
        String fileName = Objects.requireNonNull(editText.getText()).toString().trim();
        // This is the same styleSettings object that the animation and preset handlers change in
        // place, so the export holds the latest preset and animation choices.
        VideoInfo styleSettings = activity.styleSettings;

        if (styleSettings == null || fileName == null || fileName.isEmpty()) {
            // The check runs after the dialog has closed, so an empty name or missing settings
            // only produces a log entry. The user gets no toast.
            Log.e("VideoInfoExporter", "Invalid input: VideoInfo or styleName is null/empty.");
            return;
        }

        // Use Gson to convert the styleSettings object to a JSON string.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Gson reads the fields of styleSettings by reflection at this moment. Later changes to
        // the object do not reach the string already built.
        String json = gson.toJson(styleSettings);

        // Get the Documents directory.
        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The folder name is fixed, so every export goes into the same directory under the public
        // Documents folder.
        File autoCapDir = new File(documentsDir, "AutoCap");

        // Create the AutoCap folder if it doesn't exist.
        if (!autoCapDir.exists()) {
            // mkdirs also creates any missing parent folders. A false result stops the export with
            // a log entry only, before any file is opened.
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
            // The file is named from the trimmed input plus ".json", so "summer" becomes
            // Documents/AutoCap/summer.json. FileWriter opens without append, so an existing file
            // of that name is replaced.
            writer.write(json);
            writer.flush();
            // The log entry and the toast are reached only after write and flush have returned
            // without an exception.
            Log.d("VideoInfoExporter", "Video info exported successfully to: " + styleFile.getAbsolutePath());
            // The toast shows the absolute path, so the user can see where the file landed.
            Toast.makeText(activity, "Video info exported successfully to: " + styleFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failure to open the file also ends up here, because FileNotFoundException is a
            // subclass of IOException. Both the log and the toast report the error.
            Log.e("VideoInfoExporter", "Error writing video info to file", e);
            Toast.makeText(activity, "Error writing video info to file.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when an animation row is tapped. It casts the adapter's extra field to
     * SubtitleEventListener, so any other non-null type there throws a ClassCastException before
     * anything changes.
     */
    private void animationDialogAction(ModeAdapter adapter, AnimationType selectedType, AnimationViewHolder holder) {
        // A null adapter.extra passes the cast. In that case the settings update and the
        // reprocessing are skipped, but the selection below still moves.
        SubtitleEventListener listener = (SubtitleEventListener) adapter.extra;
        if (listener != null) {
            // The listener supplies the activity whose styleSettings is changed. This is the same
            // object that saveDialogAction exports.
            VideoSubtitleActivity activity = listener.activity;
            // Every preset in styleDialogAction sets animationEnabled back to false, so an
            // animation chosen here lasts only until the next preset is picked. animationEnabled
            // and animationType are assigned before processVideoAsync so that the run starts with
            // them already set.
            activity.styleSettings.animationEnabled = true;
            activity.styleSettings.animationType = selectedType;

            // The current maxWordCount and needProgressiveHtml are passed on unchanged, so picking
            // an animation keeps the arguments of the last preset.
            activity.processVideoAsync(activity.styleSettings.maxWordCount,activity.styleSettings.needProgressiveHtml);
        }

        // prev is read before selectedIndex is overwritten, so both the old and the new position
        // get notifyItemChanged(). A stored -1 is never passed to notifyItemChanged().
        int prev = adapter.selectedIndex;
        // The holder's position at click time becomes the new selection. For example, if prev is 2
        // and the tapped row is 5, rows 2 and 5 are both redrawn. Tapping the row that is already
        // selected notifies that same position twice.
        adapter.selectedIndex = holder.getAdapterPosition();
        if (prev != -1) {
            adapter.notifyItemChanged(prev);
        }
        // Both notifications are issued before the host sheet is dismissed.
        adapter.notifyItemChanged(adapter.selectedIndex);

        ((BottomSheetDialogFragment) adapter.host).dismiss();
    }

    /**
     * Runs when a preset row is tapped. It copies one preset's values into styleSettings, starts
     * processing and then moves the adapter's selection. Every branch sets
     * highlightedScaleXEnabled to false, and only the ZAPLINE branch turns
     * highlightedRelativeScaleEnabled on.
     */
    private void styleDialogAction(StyleAdapter adapter, Preset type, StyleViewHolder holder) {
        // callback is already typed as SubtitleEventListener, so no cast is needed here, unlike
        // adapter.extra in animationDialogAction. A null callback skips all settings changes.
        SubtitleEventListener listener = adapter.callback;
        if (listener != null) {
            VideoSubtitleActivity activity = listener.activity;
            // The log entry is written before any branch is chosen, so it also records a preset
            // that matches no branch.
            Log.d(activity.logTag, "styleType : " + type);

            // Most presets use 4 for maxWordCount. WUBBLE, MOSSBOX, RIO, KAI, BUBBLEPOP, SAGE, VYRA
            // and PAKO use 3, and LEX and NOVA use 1. Only RIO, KAI and BUBBLEPOP pass
            // needProgressiveHtml as true.
            final int DEFAULT_WORD_COUNT = 4;

            // Each branch writes styleType and the eight highlight, stroke, shadow, mask and
            // background flags itself. Fields a branch does not assign, such as strokeWidth,
            // strokeColor, borderEnabled or backgroundAlphaEnabled in the first presets, keep
            // whatever value the settings already held. A preset that relies on one of those
            // fields has to set it. A type that matches no branch, including null, changes no
            // settings, but the selection below still moves.
            if (type == Preset.LUSH) {
                // LUSH turns on only highlighted text colouring and clears the other seven flags.
                // Its branch assigns no stroke, border or background fields.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#FECACD");
                // savedHighlightColor is copied from highlightedTextColor only after that has been
                // assigned, so it carries the new preset's colour. Moving the copy above the
                // assignment would leave the previous value in savedHighlightColor.
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.fontName = "PoppinsSemiBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                // maxWordCount and needProgressiveHtml are stored next to the call so that a later
                // processVideoAsync that reads them from styleSettings, as animationDialogAction
                // does, repeats the same arguments.
                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                // The call comes after every assignment in the branch, so the run starts with the
                // complete preset in styleSettings.
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.PRISM) {
                // PRISM sets the same flags as LUSH. It differs only in the highlight colour
                // value, the font and textUppercase being true.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#B8FD65");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.fontName = "MontserratExtraBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.ZING) {
                // ZING is the first branch to turn stroke on, so it assigns strokeWidth and
                // strokeColor in the same branch.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#089AFE");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeWidth = 20.232271f;
                activity.styleSettings.strokeColor = -14606047;
                activity.styleSettings.fontName = "SuwannaphumBlack";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.GLAMPOP) {
                // GLAMPOP switches from highlighted text to highlighted background. It sets
                // highlightBackgroundMode to 1 and both pads to 2f alongside that flag.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#4A56BB");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.fontName = "MontserratExtraBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.ARLO) {
                // ARLO repeats GLAMPOP's flags, mode and pads. Only the highlight colour value and
                // the font differ.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#7C5CFA");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.fontName = "MontserratBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.LUXE) {
                // LUXE turns on stroke and mask text together. maskRadius is set to 25f, and the
                // stroke is narrower than ZING's, 5.0f against about 20.2f.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = true;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.maskRadius = 25f;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeWidth = 5.0f;
                activity.styleSettings.strokeColor = Color.parseColor("#FFF35C");

                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.styleSettings.fontName = "Arial";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.SPLASH) {
                // SPLASH has the same flags and maskRadius as LUXE. It gives textColor and
                // highlightedTextColor the same parsed value and stores a shadowRadius while
                // shadowEnabled stays false.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = true;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.shadowRadius = 2.2637796f;
                activity.styleSettings.maskRadius = 25f;

                activity.styleSettings.textColor = Color.parseColor("#FEFFFC");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#FEFFFC");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -14606047;

                activity.styleSettings.strokeWidth = 4.6522565f;
                activity.styleSettings.fontName = "THEBOLDFONT";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.ZIRRA) {
                // ZIRRA shares LUXE's flags but also writes shadowRadius, shadowX, shadowY and
                // shadowColor, leaving shadowEnabled false.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = true;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.maskRadius = 25f;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -14606047;
                activity.styleSettings.strokeWidth = 14.685026f;
                activity.styleSettings.shadowRadius = 2.2637796f;
                activity.styleSettings.shadowX = 0.0f;
                activity.styleSettings.shadowY = 3.7861018f;
                activity.styleSettings.shadowColor = -14606047;

                activity.styleSettings.fontName = "EuclidCircularSemiBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.VANTA) {
                // VANTA enables stroke alone, and its strokeWidth of about 21.56f is the largest
                // any branch assigns.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -14606047;
                activity.styleSettings.strokeWidth = 21.555119f;

                activity.styleSettings.fontName = "MontserratBoldItalic";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.ZOOP) {
                // ZOOP is the first branch to turn backgroundEnabled on. It also assigns
                // borderEnabled and backgroundAlphaEnabled, which the earlier branches leave
                // untouched.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = true;

                activity.styleSettings.backgroundStyleType = 1;

                activity.styleSettings.backgroundColor = Color.BLACK;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = -1;
                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "BebasNeueRegular";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.WUBBLE) {
                // WUBBLE turns the border on with borderSize 2.0f and uses backgroundStyleType 2.
                // maxWordCount drops to 3.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = true;
                activity.styleSettings.borderSize = 2.0f;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.backgroundStyleType = 2;
                activity.styleSettings.backgroundColor = Color.WHITE;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.BLACK;
                activity.styleSettings.highlightedTextColor = Color.BLACK;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "Inter24Bold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = false;
                // The literal 3 matches the maxWordCount stored just above. If one is changed
                // without the other, a later animation pick would reprocess with a different count
                // than this click.
                activity.processVideoAsync(3, false);

            } else if (type == Preset.VIBEZ) {
                // VIBEZ keeps the border off and assigns no backgroundBorderColor, so that field
                // keeps whatever an earlier preset stored.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.WHITE;

                activity.styleSettings.textColor = Color.BLACK;
                activity.styleSettings.highlightedTextColor = Color.BLACK;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "FredokaSemiBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.INKDOT) {
                // INKDOT uses the same flags and border size as WUBBLE, but with
                // backgroundStyleType 1 and maxWordCount 4.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = true;
                activity.styleSettings.borderSize = 2.0f;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.WHITE;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.parseColor("#212121");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#212121");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "BebasNeueBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.JUICY) {
                // JUICY matches INKDOT except for a thinner border, 1f against 2.0f, and a
                // different background colour value.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = true;
                activity.styleSettings.borderSize = 1f;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.parseColor("#B6ff60");
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.parseColor("#212121");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#212121");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "BebasNeueBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.CRISP) {
                // CRISP is the first branch with both highlighted background and plain background
                // on. It uses mode 1 with 2f pads.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.WHITE;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.parseColor("#292900");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#FEFF79");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "DMSansBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);

            } else if (type == Preset.MOSSBOX) {
                // MOSSBOX is the only branch that uses highlightBackgroundMode 2. It also has the
                // largest pads, 5f vertical and 10f horizontal.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 2;
                activity.styleSettings.verticalPad = 5f;
                activity.styleSettings.horizontalPad = 10f;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.WHITE;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.parseColor("#212121");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#B8FF64");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "BebasNeueBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.RIO) {
                // RIO keeps highlighted text on with a plain background, and it still assigns mode
                // 1 and 2f pads. It is the first preset here to pass needProgressiveHtml as true.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.backgroundStyleType = 1;
                activity.styleSettings.backgroundColor = Color.BLACK;
                activity.styleSettings.backgroundBorderColor = Color.BLACK;

                activity.styleSettings.textColor = Color.parseColor("#333301");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#fffd00");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "PoppinsBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.KAI) {
                // KAI uses backgroundStyleType 2 and gives the border the same colour as the
                // background.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = true;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.backgroundStyleType = 2;
                activity.styleSettings.backgroundColor = Color.WHITE;
                activity.styleSettings.backgroundBorderColor = Color.WHITE;

                activity.styleSettings.textColor = Color.parseColor("#D3D3D3");
                activity.styleSettings.highlightedTextColor = Color.BLACK;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "DMSansExtraBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.BUBBLEPOP) {
                // BUBBLEPOP combines highlighted text with a stroke of 20f and leaves the
                // background off.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.textColor = Color.WHITE;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#FE5BFF");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -16777216;
                activity.styleSettings.strokeWidth = 20f;

                activity.styleSettings.fontName = "DMSansExtraBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = true;
                activity.processVideoAsync(3, true);

            } else if (type == Preset.SAGE) {
                // SAGE is the only branch with both highlightedTextEnabled and
                // highlightedBackgroundEnabled true. It assigns no mode or pads, so those keep
                // their earlier values.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = true;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.textColor = Color.WHITE;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#A5D9FF");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "DMSansBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.LEX) {
                // LEX and NOVA set identical flags and the same stroke of 15f. Both use a
                // maxWordCount of 1, and they differ in text colour value and font.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.textColor = Color.parseColor("#FFE926");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#FFE926");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -16777216;
                activity.styleSettings.strokeWidth = 15f;

                activity.styleSettings.fontName = "FredokaBold";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 1;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(1, false);

            } else if (type == Preset.NOVA) {
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.textColor = Color.parseColor("#fafafa");
                activity.styleSettings.highlightedTextColor = Color.parseColor("#fafafa");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -16777216;
                activity.styleSettings.strokeWidth = 15f;

                activity.styleSettings.fontName = "LuckiestGuyRegular";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 1;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(1, false);

            } else if (type == Preset.VYRA) {
                // VYRA turns every effect flag off, yet still assigns mode 1 and 2f pads.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.highlightBackgroundMode = 1;
                activity.styleSettings.verticalPad = 2f;
                activity.styleSettings.horizontalPad = 2f;

                activity.styleSettings.textColor = Color.WHITE;
                activity.styleSettings.highlightedTextColor = Color.WHITE;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.fontName = "VinaSansRegular";
                activity.styleSettings.textUppercase = true;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = false;

                // Only VYRA adds to the selected entity's font size and redraws it before
                // processing. The size grows by 0.016f on every VYRA click. With no selected
                // entity this step is skipped and processing still runs.
                TextEffectRenderer renderEntity = activity.getSelectedTextEntity();
                if (renderEntity != null) {
                    // The increment adds up over repeated clicks. For example, a size of 0.5f
                    // becomes 0.516f after one click and 0.548f after three.
                    renderEntity.config.font.size += 0.016f;
                    // updateBitmap and invalidate both follow the size change, so the view is
                    // asked to redraw once the new size has been set.
                    renderEntity.updateBitmap(true);
                    activity.motionView.invalidate();
                }
                // maxWordCount was assigned 3 a few lines above, so this call receives 3.
                activity.processVideoAsync(activity.styleSettings.maxWordCount, false);

            } else if (type == Preset.PAKO) {
                // PAKO pairs highlighted background with a stroke of 20f. Like SAGE, it leaves
                // mode and pads as they were.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = true;
                activity.styleSettings.highlightedRelativeScaleEnabled = false;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = true;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;
                activity.styleSettings.borderEnabled = false;
                activity.styleSettings.backgroundAlphaEnabled = false;

                activity.styleSettings.textColor = Color.WHITE;
                activity.styleSettings.highlightedTextColor = Color.parseColor("#F75A54");
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.styleSettings.strokeColor = -16777216;
                activity.styleSettings.strokeWidth = 20f;

                activity.styleSettings.fontName = "PoppinsSemiBold";
                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                activity.styleSettings.maxWordCount = 3;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(3, false);

            } else if (type == Preset.ZAPLINE) {
                // ZAPLINE is the only branch that turns highlightedRelativeScaleEnabled on. It
                // assigns neither borderEnabled nor backgroundAlphaEnabled.
                activity.styleSettings.styleType = type;
                activity.styleSettings.highlightedTextEnabled = false;
                activity.styleSettings.highlightedBackgroundEnabled = false;
                activity.styleSettings.highlightedRelativeScaleEnabled = true;
                activity.styleSettings.highlightedScaleXEnabled = false;
                activity.styleSettings.strokeEnabled = false;
                activity.styleSettings.shadowEnabled = false;
                activity.styleSettings.maskTextEnabled = false;
                activity.styleSettings.backgroundEnabled = false;

                activity.styleSettings.textColor = Color.WHITE;
                activity.styleSettings.highlightedTextColor = Color.RED;
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;

                activity.styleSettings.textUppercase = false;
                activity.styleSettings.animationEnabled = false;

                // ZAPLINE assigns no font, so the font of the earlier style stays.
                activity.styleSettings.maxWordCount = DEFAULT_WORD_COUNT;
                activity.styleSettings.needProgressiveHtml = false;
                activity.processVideoAsync(DEFAULT_WORD_COUNT, false);
            }
        }

        // The selection moves even when listener is null or no branch matched. prev is read first
        // so both the old and the new position get notifyItemChanged().
        int prev = adapter.selectedPosition;
        // For example, if prev is 1 and the tapped row is 4, rows 1 and 4 are redrawn. A prev of
        // -1, meaning nothing was selected before, notifies only the new row.
        adapter.selectedPosition = holder.getAdapterPosition();
        if (prev != -1) {
            adapter.notifyItemChanged(prev);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
        // dismiss() on provider runs only after both notifyItemChanged() calls.
        adapter.provider.dismiss();
    }


}
