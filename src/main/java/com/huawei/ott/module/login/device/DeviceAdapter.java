/*
 * List adapter that shows each device's name and online state and builds a label for devices
 * without a name. setDevices stores the list, rebuilds two lookup maps by a nested scan and
 * notifies the list. getView reuses rows through DeviceViewHolder and checks the maps to decide
 * whether an unnamed device gets a number after its terminal type.
 */
package com.huawei.ott.module.login.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Device;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAdapter extends BaseAdapter
{
    private List<Device> devices;

    /**
     * Maps each terminal type to the index of the last device of that type, so a value above 0
     * means the type occurs more than once.
     */
    private Map<String, Integer> countByTerminalType = new HashMap<String, Integer>();

    /**
     * Maps each device id to the number of earlier devices that share its terminal type.
     */
    private Map<String, Integer> indexByDeviceId = new HashMap<String, Integer>();

    private Context context;

    private int selectedIndex = 0;

    public DeviceAdapter(Context context)
    {
        this.context = context;
    }

    public void setDevices(List<Device> devices)
    {
        this.devices = devices;
        this.updateIndexes();
        this.notifyDataSetChanged();
    }

    /**
     * Counts, for each device, the earlier devices of the same terminal type; used to number devices without a name.
     */
    public void updateIndexes()
    {
        // Requires a non-null list; the nested scan is quadratic in the list size.
        int count = devices.size();
        int index = 0;
        Device device = null;
        for (int i = 0; i < count; i++)
        {
            index = 0;
            for (int j = i - 1; j >= 0; j--)
            {
                device = devices.get(i);
                Device d = devices.get(j);
                index = device.getTerminalType().equals(d.getTerminalType()) ? index + 1 : index;
            }
            indexByDeviceId.put(devices.get(i).getDeviceId(), index);
            // Overwritten for each device of the type, so the last one's index remains. Example:
            // types STB, PHONE, STB give indexes 0, 0, 1 and map STB to 1 and PHONE to 0.
            countByTerminalType.put(devices.get(i).getTerminalType(), index);
        }
    }

    @Override
    public int getCount()
    {
        return devices != null ? devices.size() : 0;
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

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DeviceViewHolder holder;

        if (convertView == null)
        {
            holder = new DeviceViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false);

            holder.deviceName = (TextViewExt) convertView.findViewById(R.id.device_name);
            holder.isOnline = (TextViewExt) convertView.findViewById(R.id.is_online);

            convertView.setTag(holder);
        }
        else
        {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        // With a missing or empty list the row is returned as inflated or recycled.
        if (devices != null && !devices.isEmpty())
        {
            Device device = devices.get(position);
            if (null != device)
            {
                if (TextUtils.isEmpty(device.getDeviceName()))
                {
                	// Continuing the example: both STB devices are numbered and show "STB 1" and
                	// "STB 2", while the single PHONE shows just "PHONE".
                	if (indexByDeviceId.get(device.getDeviceId()) > 0 || countByTerminalType.get(device.getTerminalType()) > 0)
                        {
                             holder.deviceName.setText(device.getTerminalType() + " " + (indexByDeviceId.get(device.getDeviceId()) + 1));
                        }
                    else
                        {
                             holder.deviceName.setText(device.getTerminalType());
                        }	
                }
                else
                {
                    holder.deviceName.setText(device.getDeviceName());
                }

                // Only the value 1 counts as online; any other value shows the offline text.
                holder.isOnline.setText(device.getIsOnline() == 1 ? Strings
                        .getInstance().getString(R.string.menu_device_online) : Strings.getInstance().getString(
                        R.string.menu_device_offline));

                // On tablets the status text colour is set to C8; on phones it keeps the layout's
                // colour.
                if (DeviceInfo.isPad())
                {
                    holder.isOnline.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C8));
                }
            }
        }

        return convertView;
    }
}
