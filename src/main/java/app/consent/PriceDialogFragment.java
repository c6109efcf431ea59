/*
 * Shows a full-screen dialog offering a one-time plan and a yearly plan, with prices read from a
 * PriceMapParcel passed as the "prices" argument. onAttach requires the host context to be a
 * SubscriptionManager and keeps it for the restore button's DialogClickListener. onCreateView
 * fills in the price texts and derives a monthly figure from the yearly price. It then wires the
 * close button, the two plan cards, the subscribe button and the restore button. Tapping a card
 * checks its radio button and unchecks the other, and the subscribe listener receives the yearly
 * radio button.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class PriceDialogFragment extends DialogFragment {
    public SubscriptionManager subscriptionListener;

    /**
     * setLayout is applied again once the dialog starts, so the window fills the screen; with no
     * dialog or no window yet, it returns without changes.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The transparent background hides the default dialog frame, so only the inflated layout
        // is drawn over the full-screen window.
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        // Throws NullPointerException if the new dialog has no window, before any styling is
        // applied.
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that is not a SubscriptionManager fails at once with
        // ClassCastException, so the fragment never runs without its listener.
        if (context instanceof SubscriptionManager) {
            this.subscriptionListener = (SubscriptionManager) context;
        } else {
            throw new ClassCastException(context.toString().concat(" must implement OnSubscriptionSelectedListener"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_price, viewGroup, false);
        // With no arguments, no parcel or a null map, the texts keep their layout defaults, but
        // the click handlers below are still set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            PriceMapParcel priceMapParcel = arguments.getParcelable("prices");
            if (priceMapParcel != null) {
                TextView basePriceView = view.findViewById(R.id.price_base);
                TextView baseInfoView = view.findViewById(R.id.subscription_base_info);
                TextView yearlyPriceView = view.findViewById(R.id.price_yearly);
                TextView yearlyInfoView = view.findViewById(R.id.subscription_yearly_info);
                HashMap<String, String> priceMap = priceMapParcel.priceMap;
                if (priceMap != null) {
                    // Both keys must be present. The yearly entry must hold a number between its
                    // currency signs, written in the device's locale as the store formats it.
                    String basePrice = priceMap.get("autocaptions-base");
                    String yearlyPrice = priceMap.get("autocaptions-yearly");
                    // Example: "$59.99" holds "59.99", and 59.99 / 12 = 4.999. With at most two
                    // decimals and a minimum of zero, that rounds to 5.00 and shows as "$5";
                    // "59,99 €" shows as "5 €". The last "." or "," with one or two digits after it
                    // is the decimal separator, any other separates thousands.
                    String yearlyAmount = yearlyPrice.replaceAll("^\\D+|\\D+$", "");
                    String[] parts = yearlyAmount.split("[.,](?=\\d{1,2}$)");
                    // The separators left in parts[0] are stripped. For example, "1.234,56" splits
                    // into "1.234" and "56" and parses as 1234.56, while "1,234" does not split
                    // because three digits follow the comma, and it parses as 1234.
                    double yearlyValue = Double.parseDouble(parts[0].replaceAll("\\D", "") + (parts.length > 1 ? "." + parts[1] : ""));
                    // getNumberInstance uses the default locale, so the monthly figure's grouping
                    // and decimal marks follow that locale.
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMinimumFractionDigits(0);
                    numberFormat.setMaximumFractionDigits(2);
                    String yearlyTitle = getString(R.string.subscription) + " / " + yearlyPrice;
                    // The monthly figure shown is the yearly price spread over 12 months, in the
                    // store's currency.
                    String monthlyInfo = requireContext().getString(R.string.subscription_plan_month, 12, yearlyPrice.replace(yearlyAmount, numberFormat.format(yearlyValue / 12.0)));
                    String baseTitle = getString(R.string.subscription_one_time) + " / " + basePrice;
                    // The one-time plan passes 1 as the format argument of its string resource.
                    String baseInfo = requireContext().getString(R.string.subscription_plan_one_time, 1);
                    yearlyPriceView.setText(yearlyTitle);
                    yearlyInfoView.setText(monthlyInfo);
                    basePriceView.setText(baseTitle);
                    baseInfoView.setText(baseInfo);
                }
            }
        }
        // Mode 0 dismisses the dialog. The restore button further down uses mode 1, which calls
        // the SubscriptionManager.
        view.findViewById(R.id.close_button).setOnClickListener(new DialogClickListener(this, 0));
        MaterialCardView yearlyCard = view.findViewById(R.id.yearly_plan_card);
        MaterialCardView oneTimeCard = view.findViewById(R.id.one_time_plan_card);
        RadioButton yearlyRadio = view.findViewById(R.id.yearly_selected_icon);
        RadioButton oneTimeRadio = view.findViewById(R.id.one_time_selected_icon);
        // Each card checks its own radio button and unchecks the other, so after any card tap
        // exactly one plan is marked.
        yearlyCard.setOnClickListener(new RadioSelectListener(yearlyRadio, oneTimeRadio, 0));
        oneTimeCard.setOnClickListener(new RadioSelectListener(oneTimeRadio, yearlyRadio, 1));
        view.findViewById(R.id.subscribe_button).setOnClickListener(new DialogClickListener2(this, 3, yearlyRadio));
        view.findViewById(R.id.restore_button).setOnClickListener(new DialogClickListener(this, 1));
        return view;
    }
}
