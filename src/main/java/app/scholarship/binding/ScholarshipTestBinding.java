package app.scholarship.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the root layout plus two nested bindings, the banner and the register item.
 */
public abstract class ScholarshipTestBinding extends ViewDataBinding {

   public final ConstraintLayout rootLayout ;

   public final ScholarshipTestBannerItemBinding bannerItem ;

  public final ScholarshipWinBinding registerItem ;

  /**
   * The two nested bindings count toward _localFieldCount in the subclass, which passes 2.
   */
  protected ScholarshipTestBinding(Object _bindingComponent, View _root, int _localFieldCount,ConstraintLayout rootLayout,ScholarshipTestBannerItemBinding bannerItem , ScholarshipWinBinding registerItem ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout ;
    this.bannerItem = bannerItem ;
    this.registerItem = registerItem ;
  }


}
