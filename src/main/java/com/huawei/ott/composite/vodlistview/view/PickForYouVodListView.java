/*
 * Composite view for a pick-for-you section: a title, an arrow and a grid of VOD posters, all
 * inflated from one layout. setData fills the grid through a new PickForYouAdapter and wires two
 * listeners. Tapping a grid item opens that VOD's detail screen. Tapping the header layout reports
 * the category id, name and sort value to the caller's CategoryClickListener. The package-private
 * context field is read by those listeners to start activities.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.vodlistview.adapter.PickForYouAdapter;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;
import java.util.Locale;

public class PickForYouVodListView extends RelativeLayout {
    Context context;
    private TextViewExt nameView;
    private NoScrollGridView gridView;
    private ImageViewExt arrowView;
    private RelativeLayoutExt layout;
    private RelativeLayoutExt maskLayout;
    private LayoutInflater inflater;

    public PickForYouVodListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public PickForYouVodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PickForYouVodListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pickforyou_vodlist, this);
        nameView = (TextViewExt) view.findViewById(R.id.pickforyou_name);
        gridView = (NoScrollGridView) view.findViewById(R.id.pickforyou_list_gridview);
        arrowView = (ImageViewExt) view.findViewById(R.id.pickforyou_right_arrow);
        layout = (RelativeLayoutExt) view.findViewById(R.id.pickforyou_layout);
        maskLayout = (RelativeLayoutExt) view.findViewById(R.id.pick_for_you_mask);
        // Lowers the mask background's alpha to 0x1a on Drawable's 0 to 255 scale, leaving the
        // mask faint over the content.
        maskLayout.getBackground().setAlpha(0x1a);
    }

    public void setData(List<VOD> list, String id, String name,
            CategoryClickListener listener, int columnCount, int sort) {

        // A null list returns before anything is shown, so the section keeps the visibility its
        // layout gives it.
        if (list == null) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);

        if (name != null) {
            // Locale.US keeps upper-casing the same on every device. Under a Turkish locale, for
            // example, "pick" would become "PİCK" rather than "PICK".
            nameView.setText(name.toUpperCase(Locale.US));
        }
        gridView.setVisibility(View.VISIBLE);

        PickForYouAdapter adapter = new PickForYouAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setVodList(list, columnCount);

        gridView.setOnItemClickListener(new PickForYouItemClickListener(this,
                list));

        layout.setOnClickListener(new PickForYouClickListener(this, list, id,
                name, listener, sort));
    }
}
