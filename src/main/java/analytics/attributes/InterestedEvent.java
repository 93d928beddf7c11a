package analytics.attributes;

import eventattributes.InterestedInSkillCourseEventAttributes;

/**
 * Interest shown in a course, reported through the interested-in-skill-course event: the fields
 * of that event's attributes, plus the super group, cost availability and product id under the
 * names these callers use.
 */
public class InterestedEvent extends InterestedInSkillCourseEventAttributes {
    private Object superGroupId;
    private Object productId;

    public Object getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(Object superGroupId) {
        this.superGroupId = superGroupId;
        setSuperGroupID(superGroupId == null ? null : String.valueOf(superGroupId));
    }

    public String getCostAvailable() {
        return getIsCostAvailable();
    }

    public void setCostAvailable(Object costAvailable) {
        setIsCostAvailable(costAvailable == null ? null : String.valueOf(costAvailable));
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public void setCostAvailable(String costAvailable) {
        setIsCostAvailable(costAvailable);
    }
}
