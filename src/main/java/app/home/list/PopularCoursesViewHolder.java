/*
 * Keeps the inflated row as rootView for a section that contains the popular_courses_rv list.
 */
package app.home.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class PopularCoursesViewHolder extends RecyclerView.ViewHolder {
	View rootView;

	public PopularCoursesViewHolder(View itemView, Context context) {
		super(itemView);
		this.rootView = itemView;

		RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.popular_courses_rv);

	}
}
