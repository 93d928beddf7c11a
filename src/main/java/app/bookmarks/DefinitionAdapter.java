/*
 * Feeds a list of dictionary definitions into a RecyclerView and shows at most the first three.
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder passes the definition at
 * each position to the holder's bind, which writes a bulleted definition and then either shows a
 * quoted example or hides the example view.
 */
package app.bookmarks;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

public class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder> {

    /**
     * Kept exactly as passed in, and getItemCount reads its size on every call.
     */
    private ArrayList<Definition> definitions;

    public DefinitionAdapter(Context context, ArrayList<Definition> definitions) {
        this.definitions = definitions;
    }

    @Override
    public void onBindViewHolder(DefinitionViewHolder holder, int position) {
        holder.bind(definitions.get(position), position);
    }

    @Override
    public DefinitionAdapter.DefinitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.definition_layout, parent, false);
        return new DefinitionViewHolder(view);
    }

    /**
     * Caps the count at three: a list of five yields 3, a list of two yields 2 and an empty list
     * yields 0. Positions past index 2 are therefore never bound.
     */
    @Override
    public int getItemCount() {
        if(definitions.size() > 3) return 3;
        else return definitions.size();
    }

    public class DefinitionViewHolder extends RecyclerView.ViewHolder {
        private TextView definitionText;
        private TextView exampleText;

        public DefinitionViewHolder(View itemView) {
            super(itemView);
            definitionText = (TextView) itemView.findViewById(R.id.definition);
            exampleText = (TextView) itemView.findViewById(R.id.example);
        }

        public void bind(Definition definition, int position) {
            // The definition is set as plain text, while the example below goes through
            // Html.fromHtml, so markup is rendered only in the example.
            definitionText.setText("• " + definition.definition);
            // Null and empty examples are treated alike and both hide the example view.
            if(definition.example != null && !definition.example.equals("")) {
                exampleText.setText(Html.fromHtml("\"" + definition.example + "\""));
                exampleText.setVisibility(View.VISIBLE);
            } else {
                // This is switched back to VISIBLE above, so a recycled holder that gets an
                // example shows it again.
                exampleText.setVisibility(View.GONE);
            }
        }
    }
}
