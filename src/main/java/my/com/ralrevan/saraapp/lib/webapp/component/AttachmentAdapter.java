/*
 * Binds a list of ParcelableArrayMap entries to grid cells, each showing the entry's file_name and
 * an image chosen by its file_type. The constructor keeps the caller's list itself, so the caller
 * edits items and then calls refresh to redraw. An "add" entry opens AttachmentPicker with the
 * cell's context as the listener, so the activity hosting the grid must implement PickerListener.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import my.com.ralrevan.saraapp.R;
import my.com.ralrevan.saraapp.lib.tool.ParcelableArrayMap;

/**
 * Grid of the attachment screen's entries: the "add" entry, which opens AttachmentPicker for the
 * screen, then each attached file with its name (images also show themselves).
 */
public final class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.Holder> {

    /** What the screen hands in beside its entries. */
    public interface ActionCallback {
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.attachment_image);
            name = view.findViewById(R.id.attachment_name);
        }
    }

    public final ArrayList<ParcelableArrayMap> items;
    public final ActionCallback callback;

    public AttachmentAdapter(ArrayList<ParcelableArrayMap> items, ActionCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    /** Shows the entries again after the list changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.webapp_attachment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the map is read; the entry's numeric type plays no part in binding.
        ArrayMap<String, String> info = items.get(position).map;
        Context context = holder.itemView.getContext();
        holder.name.setText(info.get("file_name"));
        String type = info.get("file_type");
        if ("add".equals(type)) {
            // For the add entry, file_url holds a drawable name that is resolved to an id at bind
            // time; getIdentifier returns 0 for an unknown name.
            holder.image.setImageResource(context.getResources()
                    .getIdentifier(info.get("file_url"), "drawable", context.getPackageName()));
            holder.itemView.setOnClickListener(v -> AttachmentPicker.show(context,
                    (AttachmentPicker.PickerListener) context));
        } else {
            // For other entries file_url is a file path. Only "image" entries decode it, and any
            // other type clears the image so a recycled cell shows no stale picture.
            holder.image.setImageBitmap("image".equals(type) ? BitmapFactory.decodeFile(info.get("file_url")) : null);
            // Holders are recycled, so a cell that once showed the add entry would otherwise keep
            // opening the picker.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
