/*
 * Shows a list of credit-limit strings, one per row, and marks the selected row with a highlight
 * color and a check icon. The currency symbol is read from the current session once, in the
 * constructor, and is then prefixed to every amount. A limit of "-1" is shown as the localized
 * "unlimited" text instead of an amount. Rows reuse recycled views through CreditLimitViewHolder,
 * which is stored as the row view's tag.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

/**
 * Adapter for credit limit
 *
 */
public class CreditLimitAdapter extends BaseAdapter {

    /**
     * Raw limit strings in display order; may be null, which getCount treats as an empty list.
     */
    private String[] limits;

    /** The selected position */
    private int selectedPosition;

    private Context context;

    private LayoutInflater inflater;

    private Session session;

    private String currencySymbol;

    /**
     * The session must already exist when this is built, because the currency symbol is taken from
     * its custom config here.
     */
    public CreditLimitAdapter(Context context, String[] creditLimits) {

        this.context = context;
        limits = creditLimits;

        session = SessionService.getInstance().getSession();
        // Read only once, so a later change to the session's currency symbol does not show until a
        // new adapter is made.
        currencySymbol = session.getCustomConfig().getCurrencySymbol();

        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Sets the selected position
     * 
     * @param selectedPosition
     *            selected position needs refresh
     */
    public void setSelectedPosition(int selectedPosition) {

        // Does not notify the list, so the new highlight appears only when rows are bound again,
        // for example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getCount() {

        return limits == null ? 0 : limits.length;

    }

    @Override
    public Object getItem(int position) {

        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < limits.length) {
            return limits[position];

        }
        return null;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	CreditLimitViewHolder holder;
        // Only a freshly inflated row looks up its child views; recycled rows get the same holder
        // back from the tag set below.
        if (convertView == null) {
        	holder = new CreditLimitViewHolder(this);
            convertView = inflater.inflate(R.layout.profile_credit_limit_item,
                    parent, false);
            holder.itemLayout = (RelativeLayoutExt) convertView.findViewById(
                    R.id.item_layout);
            holder.limitText = (TextViewExt) convertView.findViewById(
                    R.id.limit_item_text);
            holder.checkIcon = (ImageView) convertView.findViewById(
                    R.id.right_image);

            convertView.setTag(holder);
        } else {
            holder =  (CreditLimitViewHolder) convertView.getTag();
        }

        if (limits != null) {
            if (position >= 0 && position < limits.length) {
                String limit = limits[position];
                // For example, the entries {"-1", "500"} show the "unlimited" text first and then
                // the formatted amount 500.
                if (limit.equals("-1")) {
                    holder.limitText.setText(Strings.getInstance().getString(
                            R.string.unlimited));

                } else {
                    bindLimitText(session, limit, holder);
                }

            }

            // selectedPosition starts at 0, so the first row is highlighted until
            // setSelectedPosition is called.
            if (position == selectedPosition) {
            	holder.limitText.setTextColor(Colors.getInstance().getColor(
                        context.getResources(), R.color.C3));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
            	holder.limitText.setTextColor(Colors.getInstance().getColor(
                        context.getResources(), R.color.C2));
                holder.checkIcon.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Binds the credit limit to the holder
     * 
     * @param session
     *            Session instance
     * @param limit
     *            the credit need to to bound
     * @param holder
     *            ViewHolder which curently need to binds
     */
    private void bindLimitText(Session session, String limit, CreditLimitViewHolder holder) {

        // With the symbol "$" and limit "500", the text becomes "$ " followed by
        // AvatarConstants.convertAmount("500"). Without a symbol, the raw string is shown
        // unchanged.
        if (currencySymbol != null) {
            holder.limitText.setText(currencySymbol + " "
                    + AvatarConstants.convertAmount(limit));

        } else {
            holder.limitText.setText(limit);
        }
    }
}
