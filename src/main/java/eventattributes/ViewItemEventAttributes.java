/*
 * Nine values in a mutable bean. All start null, the setters store what they receive without
 * checks, and the getters return the same reference.
 */
package eventattributes;

/**
 * Values an analytics event reports for view item; the event reads them field by field.
 */
public class ViewItemEventAttributes {
    /**
     * Six fields, this one among them, are typed Object, so the names, phone, city and item values
     * accept any type. A reader must check the type before casting.
     */
    private Object firstName;
    /**
     * Nothing ties items to itemCount. The count is stored as given and is not computed from the
     * items.
     */
    private Object items;
    private Object lastName;
    private Object phone;
    /**
     * Stored and returned as a plain string with no checks, like reservedTwo and state.
     */
    private String reservedOne;
    private String reservedTwo;
    private Object city;
    private String state;
    private Object itemCount;

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public String getReservedOne() {
        return reservedOne;
    }

    public void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    public String getReservedTwo() {
        return reservedTwo;
    }

    public void setReservedTwo(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getItemCount() {
        return itemCount;
    }

    public void setItemCount(Object itemCount) {
        this.itemCount = itemCount;
    }
}
