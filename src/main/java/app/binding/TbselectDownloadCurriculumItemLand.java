package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of tbselect_download_curriculum_item: the same views as the portrait one.
 */
public class TbselectDownloadCurriculumItemLand extends DownloadPdfBinding {

    public TbselectDownloadCurriculumItemLand(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
