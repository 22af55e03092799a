/*
 * List adapter that shows subscription products, one inflated row per product with name, converted
 * price, period text, note, a more arrow and a checkbox. The constructor builds two position-keyed
 * maps: checkedStates, read and written by CheckClickListener for single selection, and
 * expandedStates, changed by toggleExpanded for the row whose note is expanded. Each getView reads
 * both maps, so after either listener changes them, notifyDataSetChanged redraws every row from
 * that state. Prices are parsed from the product, divided by the application's counter when it is
 * positive, formatted to two decimals and prefixed with the session's currency symbol.
 */
package com.huawei.ott.module.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends BaseAdapter
{
    private static final String TAG = ProductAdapter.class.getName();
    
    private Context context;
    
    private List<Product> products;
    
    /**
     * One entry per position; toggleExpanded keeps at most one true.
     */
    private Map<Integer, Boolean> expandedStates;
    
    /**
     * Package-private so CheckClickListener can rewrite it; position 0 starts checked.
     */
    Map<Integer, Boolean> checkedStates;
    
    /**
     * Starts at 0 to match the initially checked position; getView disables the checkbox at this
     * position.
     */
    int selectedPosition = 0;
    
    /**
     * Charge-mode codes compared with Product.getChargeMode; each pair picks singular or plural
     * period text.
     */
    private int monthMode = 0;
    
    private int monthsMode = 13;
    
    private int dayMode = 18;
    
    private int daysMode = 10;
    
    private int weekMode = 19;
    
    private int weeksMode = 20;
    
    /**
     * A rent period equal to this gets the singular hour text.
     */
    private int rentHourMode = 1;
    
    private String currencySymbol;

    public ProductAdapter(Context context, List<Product> products)
    {
        this.context = context;
        this.products = products;
        initStates();
        // Read once here, so every row uses the symbol from construction time.
        currencySymbol = SessionService.getInstance().getSession().getCustomConfig().getCurrencySymbol();
    }

    @Override
    public int getCount()
    {
        // With no products the list asks for no rows, so getView never meets the null maps left by
        // initStates.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder(this);
        
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_right_subscribe, parent, false);
            holder.nameView = (TextViewExt)convertView.findViewById(R.id.textview_suscribe_packagename);
            holder.priceView = (TextViewExt)convertView.findViewById(R.id.textview_subscribe_price);
            holder.untilView = (TextViewExt)convertView.findViewById(R.id.textview_subscribe_until);
            holder.noteView = (TextViewExt)convertView.findViewById(R.id.textview_subscribe_note);
            holder.moreView = (ImageViewExt)convertView.findViewById(R.id.imageview_subscribe_more);
            holder.dividerView = (ImageViewExt)convertView.findViewById(R.id.imageview_liner);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox_choose);
            Drawables.getInstance().
                setSelectorDrawable(holder.checkBox,
                    context.getResources(),
                    R.drawable.common_checkbox_normal,
                    R.drawable.common_checkbox_checked,
                    false);
            convertView.setTag(holder);
        }
        else
        {
            // A reused row already holds its views in the tag, so findViewById runs only on
            // inflation.
            holder = (ViewHolder)convertView.getTag();
        }
        
        Product product = products.get(position);
        holder.nameView.setText(product.getName());

        // Read on every bind, so a changed counter shows after the next redraw.
        int currencyRate = OTTApplication.getInstance().getCounter();
        double orignPrice = 0;
        try{
            // An unparsable price is logged and shown as 0, i.e. "0.00".
            orignPrice = Double.parseDouble(product.getPrice());
        }catch(NumberFormatException e){
            DebugLog.error(TAG, "parseDouble exception");
        }
        DebugLog.info(TAG, "Origin price="+orignPrice+"   currencyRate="+currencyRate);
        String price;
        if(currencyRate <= 0){//当不支持汇率时直接显示产品的原价
            price = String.format("%.2f", orignPrice);
        }else{//支持汇率时，需要将产品原价转换为当前图标对应的价格
            // Example: a price of "12.5" with currencyRate 5 gives 2.5, shown as "2.50"; the int
            // rate is widened so this is floating-point division.
            double currentPrice = orignPrice / currencyRate;
            price = String.format("%.2f", currentPrice);
            DebugLog.debug(TAG, "Show price="+price);
        }
        holder.priceView.setText(currencySymbol + price);
        bindPeriodText(product, holder);
        holder.noteView.setText(product.getIntroduce());
        
        // switch sign icon
        final TextView noteView = holder.noteView;
        // Notes shorter than 24 characters hide the more arrow.
        if (product.getIntroduce().length() < 24)
        {
            holder.moreView.setVisibility(View.GONE);
        }
        else
        {
            holder.moreView.setVisibility(View.VISIBLE);
        }
        // Expanded rows show the note on several lines with the up arrow; others show one line
        // with the down arrow.
        if (expandedStates.get(position))
        {
            noteView.setSingleLine(false);
            holder.moreView.setSelected(true);
            holder.moreView.setImageDrawable(Drawables.getInstance()
                .getDrawable(context.getResources(), R.drawable.vod_btn_morearrow_up));
        }
        else
        {
            noteView.setSingleLine(true);
            holder.moreView.setSelected(false);
            holder.moreView.setImageDrawable(Drawables.getInstance()
                .getDrawable(context.getResources(), R.drawable.vod_btn_morearrow_down));
        }
        
        holder.checkBox.setChecked(checkedStates.get(position).booleanValue());
        // New listeners on every bind so a recycled row's listeners carry the current position.
        holder.moreView.setOnClickListener(new MoreClickListener(this, position));
        holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
        
        // The last row hides its divider; others show it again since a recycled view may have had
        // it hidden.
        if (position == products.size() - 1)
        {
            holder.dividerView.setVisibility(View.GONE);
        }
        else
        {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        
        // Other rows are re-enabled because a recycled view may come from the disabled row.
        if (this.selectedPosition == position)
            holder.checkBox.setEnabled(false);
        else
        	holder.checkBox.setEnabled(true);
        
       
        return convertView;
    }
    
    public void bindPeriodText(Product product, ViewHolder holder)
    {
        // Type 1 products show only the rent period and skip the charge-mode checks.
        if(product.getType() == 1)
        {
            bindRentPeriod(product, holder);
            return;
        }
        // For a day mode the else branch below still calls bindMonthPeriod, which writes only for
        // monthMode or monthsMode, so the day text stays.
        if (product.getChargeMode() == daysMode || product.getChargeMode() == dayMode)
        {
            bindDayPeriod(product, holder);
        }
        
        if(product.getChargeMode() == weekMode || product.getChargeMode() == weeksMode)
        {
            bindWeekPeriod(product, holder);
        }
        else
        {
            bindMonthPeriod(product, holder);
        }   
    }
    
    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    private void initStates()
    {
        // An empty or null product list leaves both maps null.
        if (products == null || products.size() == 0)
        {
            return;
        }
        
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < products.size(); i++)
        {
            if (i == 0)
            {
                checkedStates.put(i, true);
            }
            else
            {
                checkedStates.put(i, false);
            }
        }
       
       
        
        expandedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < products.size(); i++)
        {
            expandedStates.put(i, false);
        }
    }

    /**
     * Example: with row 1 expanded, tapping row 2 collapses row 1 and expands row 2; tapping row 2
     * again collapses it, leaving none expanded.
     */
    public void toggleExpanded(int position)
    {
        // The new state is taken before clearing, so it is the inverse of this row's old state.
        boolean isExpanded = !expandedStates.get(position);
        for (Integer key : expandedStates.keySet())
        {
            expandedStates.put(key, false);
        }
        expandedStates.put(position, isExpanded);
        this.notifyDataSetChanged();
    }
    
    private void bindRentPeriod(Product product, ViewHolder holder)
    {
        // For example a rent period of 1 shows "1 " plus the hour text, and 3 shows "3 " plus the
        // hours text.
        if (product.getRentPeriod() == rentHourMode)
        {
            String hour = Strings.getInstance().getString(R.string.time_hour);
            holder.untilView.setText(String.valueOf(product.getRentPeriod() + " " + hour));
        }
        else
        {
            String hour = Strings.getInstance().getString(R.string.time_hours);
            holder.untilView.setText(String.valueOf(product.getRentPeriod() + " " + hour));
        }
    }
    
    private void bindMonthPeriod(Product product, ViewHolder holder)
    {
        // Charge modes other than monthMode and monthsMode leave untilView as it was.
        if (product.getChargeMode() == monthMode)
        {
            String month = Strings.getInstance().getString(R.string.time_month);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + month));
        }
        else if (product.getChargeMode() == monthsMode)
        {
            String months = Strings.getInstance().getString(R.string.time_months);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + months));
        }
    }
    
    private void bindWeekPeriod(Product product, ViewHolder holder)
    {
        // weeksMode and any other non-weekMode code reaching here get the plural text.
        if (product.getChargeMode() == weekMode)
        {
            String week = Strings.getInstance().getString(R.string.time_week);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + week));
        }
        else
        {
            String weeks = Strings.getInstance().getString(R.string.time_weeks);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + weeks));
        }
    }
    
    private void bindDayPeriod(Product product, ViewHolder holder)
    {
        // Only dayMode gets the singular text; daysMode gets the plural.
        if (product.getChargeMode() == dayMode)
        {
            String day = Strings.getInstance().getString(R.string.time_day);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + day));
        }
        else
        {
            String days = Strings.getInstance().getString(R.string.time_days);
            holder.untilView.setText(String.valueOf(product.getPeriodLength() + " " + days));
        }
    }
   
}
