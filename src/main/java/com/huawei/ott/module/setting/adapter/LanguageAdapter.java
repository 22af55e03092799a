package com.huawei.ott.module.setting.adapter;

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
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Language;

import java.util.List;

/**
 * 功能描述：language adapter, shows each language by its ISO code display name.
 *
 */
public class LanguageAdapter extends BaseAdapter {
    /** language list. */
    private List<Language> languages;
    /** iso codes list. */
    private List<ISOCode> isoCodes;
    /** context. */
    private Context context;
    /** selected position. */
    private int selectedPosition;

    /**
     * Constructor.
     *
     * @param context context
     * @param languages language list
     */
    public LanguageAdapter(Context context, List<Language> languages) {
        this.context = context;
        this.languages = languages;
        // The ISO code list is read once, when the adapter is built, so display names follow the
        // session config as it was at that moment.
        isoCodes = SessionService.getInstance().getSession().getCustomConfig().getISOCodeList();
    }

    /**
     * Set selected position.
     *
     * @param position selected position which will highlight
     */
    public void setSelectedPosition(int position) {
        // The caller must call notifyDataSetChanged afterwards, because only getView reads this
        // value. It starts at 0, so the first row is highlighted until it is set.
        this.selectedPosition = position;
    }

    /**
     * get count of languages
     *
     * @return count
     */
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return languages == null ? 0 : languages.size();
    }

    /**
     * get item object at position
     *
     * @param position position of item
     * @return language of the position
     */
    @Override
    public Object getItem(int position) {
        // This does not guard a null list or a position out of range. It relies on the list view
        // asking only for positions below getCount.
        return languages.get(position);
    }

    /**
     * get id of item in list
     *
     * @param position position of item
     * @return the position itself
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * get view of item in list
     *
     * @param position position of item
     * @param convertView convertView (cache view)
     * @param parent parent
     * @return convert view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder
        LanguageViewHolder holder = null;
        // create convert view
        if (convertView == null) {
            // create holder
            holder = new LanguageViewHolder(this);
            // inflate layout
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false lets the row keep its layout params from
            // the parent without being added to it twice.
            convertView = inflater.inflate(R.layout.profile_level_item, parent, false);
            // assign all sub views
            holder.itemLayout = (RelativeLayoutExt) convertView.findViewById(R.id.item_layout);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.level_item_text);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_image);
            // set tag
            convertView.setTag(holder);
        } else {
            // Recycled rows keep the highlight state of their last use, so both the color and the
            // icon visibility are reset below on every bind.
            holder = (LanguageViewHolder) convertView.getTag();
        }
        // update data content
        if (languages != null) {
            Language language = languages.get(position);
            holder.nameText.setText(getDisplayName(language));
            // highlight the selected item
            if (position == selectedPosition) {
                holder.nameText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
                holder.rightImage.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C2));
                holder.rightImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * get display name of iso code
     *
     * @param language language
     * @return display name
     */
    public String getDisplayName(Language language) {
        String displayName = "";
        for (ISOCode isoCode : isoCodes) {
            // The language name is matched against the ISO code, and the first match wins. With no
            // match, or with no ISO codes, the result is an empty string, so the row shows blank.
            if (isoCode.getCode().equals(language.getName())) {
                displayName = isoCode.getName();
                break;
            }
        }
        return displayName;
    }

}
