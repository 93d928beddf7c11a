/*
 * Wires the view_more_tv label of a row so that a tap calls refresh on the hosting screen.
 */
package app.home.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.HomeScreenView;

public class ViewMoreViewHolder extends RecyclerView.ViewHolder {

	public ViewMoreViewHolder(Context context, View itemView) {
		super(itemView);
		itemView.findViewById(R.id.view_more_tv).setOnClickListener(view -> onViewMoreClicked(context, view));
	}

	/**
	 * The context is cast to HomeScreenView, so the holder must be built with a context
	 * implementing it, or the tap throws ClassCastException.
	 */
	private static void onViewMoreClicked(Context context, View view) {
		((HomeScreenView) context).refresh();
	}
}
