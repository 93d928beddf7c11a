/*
 * Abstract binding for a card that lists states and taxes. It holds a heading and a footnote
 * TextView, the enclosing CardView and two RecyclerViews as public final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {

    public final TextView headingText;
    public final CardView listCard;
    public final RecyclerView listOfStates;
    public final TextView footNoteText;
    public final RecyclerView taxList;

    /**
     * Positional parameters: headingText comes first and taxList comes seventh. Adjacent TextView
     * and RecyclerView arguments share types, so a swapped pair in the subclass call still
     * compiles.
     */
    protected CardListBinding(Object bindingComponent, View root, int localFieldCount
            , TextView headingText
            , ConstraintLayout expandableCardView
            , CardView listCard
            , RecyclerView listOfStates
            , TextView footNoteText
            , TextView gstTitle
            , RecyclerView taxList
            , View view) {
        super(bindingComponent, root, localFieldCount);
        this.headingText = headingText;
        this.listCard = listCard;
        this.listOfStates = listOfStates;
        this.footNoteText = footNoteText;
        this.taxList = taxList;
    }

}
