/*
 * Holds the outcome of a search in a mutable bean. modules, searchTerm, results and
 * missingCategories are Object, screen and screenType are Strings, and resultCount is a boxed
 * Integer. Every field is null until set, and setters store their argument directly.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for search result; the event reads them field by field.
 */
public class SearchResultEventBuilder {
    /**
     * modules and results keep the reference they are handed. A list passed in is not copied, so
     * later changes to it show through the getter.
     */
    private Object modules;
    private String screen;
    private Object searchTerm;
    /**
     * resultCount is set on its own and is never computed from results. It reads as null if unset,
     * so unboxing it to an int before it is set throws NullPointerException.
     */
    private Integer resultCount;
    private Object results;
    private String screenType;
    /**
     * missingCategories is Object and stored exactly as passed. No method fills it in from modules
     * or results.
     */
    private Object missingCategories;

    public Object getModules() {
        return modules;
    }

    public void setModules(Object modules) {
        this.modules = modules;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(Object searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }

    public Object getResults() {
        return results;
    }

    public void setResults(Object results) {
        this.results = results;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public Object getMissingCategories() {
        return missingCategories;
    }

    public void setMissingCategories(Object missingCategories) {
        this.missingCategories = missingCategories;
    }
}
