/*
 * Lists sticker groups as icons and tracks which one is selected. A tap clears the previously
 * selected holder, reports the tapped group to GroupSelectListener, then marks the tapped holder
 * and stores its position. Binding works out the selected state again from that position, so
 * recycled holders show the right state, and getGroup gives bounds-checked access to the list.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.aurona.lib.resource.Resource;

import java.util.List;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.AdapterStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCAdapterInterface;

public class StickerGroupAdapter extends RecyclerView.Adapter implements BCAdapterInterface {
    private List<StickerInfo> groups;
    private GroupSelectListener groupListener;
    /**
     * -1 means nothing is selected, so at start no icon is marked, even while the bar already
     * shows group 0's stickers.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GroupViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public StickerGroupAdapter(List<StickerInfo> list) {
        groups = list;
    }
    @NonNull
    public GroupViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc_item_sticker_group, parent, false);
        return new GroupViewHolder(view);
    }

    public void bindHolder(@NonNull final GroupViewHolder holder, int index) {
        if (null != eventHandler) {
            eventHandler.stageThree();
        }
        // Reset first because the holder may be recycled: one that showed row 2 as selected and is
        // now bound to row 5 must be cleared.
        holder.icon.setSelected(false);

        if (index==selectedPosition){
            // Pointing selectedHolder at the holder that now shows the selected row lets the next
            // tap clear the right view.
            selectedHolder = holder;
            selectedHolder.icon.setSelected(true);
        }

        StickerInfo groupInfo = groups.get(index);
        // Only icons whose location type is ASSERT are loaded through Glide's asset URI prefix;
        // other types load nothing.
        if (groupInfo.getIconType() == Resource.LocationType.ASSERT) {
            Glide.with(holder.itemView.getContext())
                    .load("file:///android_asset/" + groupInfo.getIconFileName())
                    .into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        if (null != eventHandler) {
            eventHandler.stageOne();
        }
        return groups.size();
    }

    public StickerInfo getGroup(int position){
        // Returns null for a null list or an index out of range; for example getGroup(0) on an
        // empty list gives null, which StickerBar.showStickers then ignores.
        if (groups == null|| position < 0|| position >= groups.size()){
            return  null;
        }
       return groups.get(position);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sticker_group_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so it reflects the holder's current row rather than the
                    // row it had when it was bound.
                    int adapterPosition = getAdapterPosition();
                    if (selectedHolder != null) {
                        selectedHolder.icon.setSelected(false);
                    }
                    // The listener runs before the new selection is stored, so during the callback
                    // selectedPosition still holds the previous row.
                    if (groupListener != null) {
                        groupListener.onGroupSelected(groups.get(adapterPosition));
                    }
                    selectedHolder = GroupViewHolder.this;
                    selectedHolder.icon.setSelected(true);
                    // Saving the position lets binding restore the selected mark after the holder
                    // scrolls off and is reused.
                    selectedPosition = adapterPosition;
                }
            });

        }
    }

    /**
     * Package-private; StickerBar, in the same package, implements it.
     */
    interface GroupSelectListener {
        void onGroupSelected(StickerInfo info);
    }

    public void setGroupListener(GroupSelectListener groupListener) {
        this.groupListener = groupListener;
    }

    /**
     * The holder currently drawn as selected. Clicks set it, and so does binding the row at
     * selectedPosition.
     */
    private GroupViewHolder selectedHolder;
    @Override
    public void aadapterwai() {

    }

    @Override
    public void bcAdapterUselessOne() {

    }

    private GroupAdapterFilter eventHandler = new GroupAdapterFilter();
    /**
     * Lets only ADAPTER state changes through to AdapterStage's handling and drops every other
     * host type.
     */
    private static class GroupAdapterFilter extends AdapterStage {

        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.ADAPTER) {
                return;
            }
            super.onStateChange(state);
        }
    }
}
