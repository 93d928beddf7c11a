/*
 * Binds the live chat layout: a static table tells mapBindings which of 25 slots each tagged view,
 * id-mapped view and included layout fills, the constructor casts those slots into the base class
 * fields, and three included child bindings are tracked as local fields 0 to 2. A child change
 * sets one dirty bit, invalidateAll sets a separate full-refresh bit, and executeBindings clears
 * all bits and runs the children; the layout binds no variables of its own.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.livechat_module.R;

import app.databinding.BR;

public class LiveChatAltBinding extends LiveChatBaseBinding {
    /**
     * Sized to the 25 binding slots; slot 0 hosts layout_firebase_handshake_retry in slot 5, and
     * slot 1 hosts item_chat_pinned_text_message in slot 3 and layout_type_chat in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts bindingIds = new ViewDataBinding.IncludedLayouts(25);
    private static final SparseIntArray viewIdMap;

    static {
        bindingIds.setIncludes(0,
                new String[]{"layout_firebase_handshake_retry"},
                new int[]{5},
                new int[]{R.layout.layout_firebase_handshake_retry});
        bindingIds.setIncludes(1,
                new String[]{"item_chat_pinned_text_message",
                        "layout_type_chat"},
                new int[]{3, 4},
                new int[]{R.layout.item_chat_pinned_text_message,
                        R.layout.layout_type_chat});
        // Maps plain view ids to their slots; for example pbLoading goes to slot 7, which the
        // constructor casts to the ProgressBar passed as loadingBar.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.blockedChatUI, 2);
        viewIdMap.put(R.id.chatMessagesRv, 6);
        viewIdMap.put(R.id.pbLoading, 7);
        viewIdMap.put(R.id.dim_view, 8);
        viewIdMap.put(R.id.bannedCL, 9);
        viewIdMap.put(R.id.bannedShadowView, 10);
        viewIdMap.put(R.id.adminBlockedCL, 11);
        viewIdMap.put(R.id.blockedIV, 12);
        viewIdMap.put(R.id.blockedTV, 13);
        viewIdMap.put(R.id.blockedSupportTV, 14);
        viewIdMap.put(R.id.fabScrollDown, 15);
        viewIdMap.put(R.id.blurLayout, 16);
        viewIdMap.put(R.id.blurView, 17);
        viewIdMap.put(R.id.textView14, 18);
        viewIdMap.put(R.id.textView15, 19);
        viewIdMap.put(R.id.liveChatEmptyStateCl, 20);
        viewIdMap.put(R.id.appCompatImageView4, 21);
        viewIdMap.put(R.id.liveChatEndlayout, 22);
        viewIdMap.put(R.id.appCompatImageView5, 23);
        viewIdMap.put(R.id.textView23, 24);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x08.
     */
    private long mDirtyFlags = -1L;

    public LiveChatAltBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 25 entries, one per slot, which the private constructor
        // then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, bindingIds, viewIdMap));
    }

    private LiveChatAltBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 3 is the local field count, matching the three included bindings handled in
        // onFieldChange.
        super(bindingComponent, root, 3,
                (ConstraintLayout) bindings[11],
                (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[23],
                (ConstraintLayout) bindings[9],
                (View) bindings[10],
                (View) bindings[2],
                (ImageView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (ConstraintLayout) bindings[16],
                (RealtimeBlurView) bindings[17],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[6],
                (CoordinatorLayout) bindings[0],
                (LayoutTypeChatBinding) bindings[4],
                (View) bindings[8],
                (ExtendedFloatingActionButton) bindings[15],
                (LayoutFirebaseHandshakeRetryBinding) bindings[5],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[22],
                (ProgressBar) bindings[7],
                (ItemChatPinnedTextMessageBinding) bindings[3],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[24]);

        // Clears the binding tags by which mapBindings located the two tagged containers in slots
        // 1 and 0.
        this.chatRoot.setTag(null);
        this.coordinatorLayout.setTag(null);

        // Registers each included binding as a child of this one.
        setContainedBinding(this.typeChatLayout);
        setContainedBinding(this.handshakeRetryLayout);
        setContainedBinding(this.pinnedMessageLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x08 lies above the three child bits 0x01, 0x02 and 0x04, marking a full refresh
            // rather than a single child change.
            mDirtyFlags = 0x08L;
        }
        pinnedMessageLayout.invalidateAll();
        typeChatLayout.invalidateAll();
        handshakeRetryLayout.invalidateAll();
        // Schedules executeBindings, which then runs the three freshly invalidated children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinnedMessageLayout.hasPendingBindings()) {
            return true;
        }
        if (typeChatLayout.hasPendingBindings()) {
            return true;
        }
        if (handshakeRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to type chat, 1 to handshake retry and 2 to the pinned message;
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTypeChatLayout((LayoutTypeChatBinding) object, fieldId);
            case 1:
                return onChangeHandshakeRetryLayout((LayoutFirebaseHandshakeRetryBinding) object, fieldId);
            case 2:
                return onChangePinnedMessage((ItemChatPinnedTextMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTypeChatLayout(LayoutTypeChatBinding TypeChatLayout, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change to a single field of the child
        // returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandshakeRetryLayout(LayoutFirebaseHandshakeRetryBinding HandshakeRetryLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinnedMessage(ItemChatPinnedTextMessageBinding PinnedMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change flagged while they execute
            // stays pending for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pinnedMessageLayout);
        executeBindingsOn(typeChatLayout);
        executeBindingsOn(handshakeRetryLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
