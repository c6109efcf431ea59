package app.subtitle.style;

import android.util.Log;
import android.view.View;

import com.fenletia.vidsubtitle.activities.MainActivity;
import app.subtitle.listeners.ActivityHolder;
import app.media.OptionItem;

/**
 * Click handler for option rows. kind selects the branch: 0 for the list button, 1 for the
 * grid button, anything else for the whole row. Each branch opens the options dialog only when the
 * adapter has a listener, and only the row branch logs the item name.
 */
public final class ItemClickListener2 implements View.OnClickListener {
  public final int kind;
  public final ItemAdapter owner;
  public final OptionItem target;

  public ItemClickListener2(ItemAdapter owner, OptionItem target, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {

    switch (this.kind) {
      case 0 : {

        ActivityHolder listener = owner.listener;
        if (listener != null) {
          MainActivity.showOptionsDialog(listener.activity, target);
        }

        break;
      }
      case 1 : {

        ActivityHolder listener = owner.listener;
        if (listener != null) {
          MainActivity.showOptionsDialog(listener.activity, target);
        }

        break;
      }
      default : {
        ActivityHolder listener = owner.listener;

        if (listener != null) {

          Log.d("MainActivity", "video item clicked : " + target.name);
          MainActivity.showOptionsDialog(listener.activity, target);
        }
        break;
      }
    }
  }
}
