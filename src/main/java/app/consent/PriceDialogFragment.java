package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.card.MaterialCardView;
import com.fenletia.vidsubtitle.R;

import app.subtitle.listeners.DialogClickListener2;

import app.subscription.SubscriptionManager;

import app.pricing.PriceMapParcel;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Objects;

/**
 * Plan picker showing a yearly and a one-time price. The host context must implement
 * SubscriptionManager.
 */
public class PriceDialogFragment extends DialogFragment {
    public SubscriptionManager subscriptionListener;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // If there is no dialog or window yet, the full-screen layout is skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog S8 = super.onCreateDialog(bundle);
        Window window = S8.getWindow();
        Objects.requireNonNull(window);
        // Transparent background, full-screen size, and dismissible with back.
        window.setBackgroundDrawable(new ColorDrawable(0));
        S8.getWindow().setLayout(-1, -1);
        S8.setCancelable(true);
        return S8;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement SubscriptionManager fails immediately
        // with ClassCastException.
        if (context instanceof SubscriptionManager) {
            this.subscriptionListener = (SubscriptionManager) context;
        } else {
            throw new ClassCastException(context.toString().concat(" must implement OnSubscriptionSelectedListener"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.dialog_price, viewGroup, false);
        Bundle arguments = getArguments();
        // Without arguments, a parcel, or a price map, the price texts keep their layout defaults.
        if (arguments != null) {
            PriceMapParcel priceMapParcel = (PriceMapParcel) arguments.getParcelable("prices");
            if (priceMapParcel != null) {
                TextView textView = (TextView) inflate.findViewById(R.id.price_base);
                TextView textView2 = (TextView) inflate.findViewById(R.id.subscription_base_info);
                TextView textView3 = (TextView) inflate.findViewById(R.id.price_yearly);
                TextView textView4 = (TextView) inflate.findViewById(R.id.subscription_yearly_info);
                HashMap hashMap = priceMapParcel.priceMap;
                if (hashMap != null) {
                    // Both keys must be present. The yearly entry must hold a number between its
                    // currency signs, written in the device's locale as the store formats it.
                    String str = (String) hashMap.get("autocaptions-base");
                    String str2 = (String) hashMap.get("autocaptions-yearly");
                    // Example: "$59.99" holds "59.99", and 59.99 / 12 = 4.999. With at most two
                    // decimals and a minimum of zero, that rounds to 5.00 and shows as "$5";
                    // "59,99 €" shows as "5 €". The last "." or "," with one or two digits after it
                    // is the decimal separator, any other separates thousands.
                    String replaceAll = str2.replaceAll("^\\D+|\\D+$", "");
                    String[] parts = replaceAll.split("[.,](?=\\d{1,2}$)");
                    double parseDouble = Double.parseDouble(parts[0].replaceAll("\\D", "") + (parts.length > 1 ? "." + parts[1] : ""));
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMinimumFractionDigits(0);
                    numberFormat.setMaximumFractionDigits(2);
                    String yearlyTitle = getString(R.string.subscription) + " / " + str2;
                    // The monthly figure shown is the yearly price spread over 12 months, in the
                    // store's currency.
                    String string = requireContext().getString(R.string.subscription_plan_month, 12, str2.replace(replaceAll, numberFormat.format(parseDouble / 12.0)));
                    String str3 = getString(R.string.subscription_one_time) + " / " + str;
                    String string2 = requireContext().getString(R.string.subscription_plan_one_time, 1);
                    textView3.setText(yearlyTitle);
                    textView4.setText(string);
                    textView.setText(str3);
                    textView2.setText(string2);
                }
            }
        }
        inflate.findViewById(R.id.close_button).setOnClickListener(new DialogClickListener(this, 0));
        MaterialCardView materialCardView = (MaterialCardView) inflate.findViewById(R.id.yearly_plan_card);
        MaterialCardView materialCardView2 = (MaterialCardView) inflate.findViewById(R.id.one_time_plan_card);
        RadioButton radioButton3 = (RadioButton) inflate.findViewById(R.id.yearly_selected_icon);
        RadioButton radioButton4 = (RadioButton) inflate.findViewById(R.id.one_time_selected_icon);
        // Each card checks its own radio button and clears the other's.
        materialCardView.setOnClickListener(new RadioSelectListener(radioButton3, radioButton4, 0));
        materialCardView2.setOnClickListener(new RadioSelectListener(radioButton4, radioButton3, 1));
        ((Button) inflate.findViewById(R.id.subscribe_button)).setOnClickListener(new DialogClickListener2(this, 3, radioButton3));
        ((TextView) inflate.findViewById(R.id.restore_button)).setOnClickListener(new DialogClickListener(this, 1));
        return inflate;
    }
}
