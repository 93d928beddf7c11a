/*
 * Holds the test screen's root layout together with one of two pairs of nested bindings, chosen by
 * which constructor runs. The first constructor fills bannerItem and registerItem, and the second
 * fills scholarshipRegisterInclude and scholarshipTestDetailInclude. A caller therefore
 * null-checks whichever nested binding it reads.
 */
package app.scholarship.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScholarshipTestBinding extends ViewDataBinding {

   public final ConstraintLayout rootLayout ;

   public final ScholarshipTestBannerItemBinding bannerItem ;

  public final ScholarshipWinBinding registerItem ;

  // The detail screen's card (scholarship_detail_include) has its two includes instead of the
  // banner and register item; each layout's binding leaves the other's fields null.
  public final ScholarshipRegisterIncludeBinding scholarshipRegisterInclude ;

  public final ScholarshipTestDetailIncludeBinding scholarshipTestDetailInclude ;

  /**
   * ScholarshipTestBindingImpl uses this constructor to fill the banner and register pair.
   */
  protected ScholarshipTestBinding(Object _bindingComponent, View _root, int _localFieldCount,ConstraintLayout rootLayout,ScholarshipTestBannerItemBinding bannerItem , ScholarshipWinBinding registerItem ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout ;
    this.bannerItem = bannerItem ;
    this.registerItem = registerItem ;
    this.scholarshipRegisterInclude = null ;
    this.scholarshipTestDetailInclude = null ;
  }

  /**
   * Fills the register and detail includes; bannerItem and registerItem are null on a binding
   * built this way.
   */
  protected ScholarshipTestBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ScholarshipRegisterIncludeBinding scholarshipRegisterInclude, ScholarshipTestDetailIncludeBinding scholarshipTestDetailInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout ;
    this.bannerItem = null ;
    this.registerItem = null ;
    this.scholarshipRegisterInclude = scholarshipRegisterInclude ;
    this.scholarshipTestDetailInclude = scholarshipTestDetailInclude ;
  }



}
