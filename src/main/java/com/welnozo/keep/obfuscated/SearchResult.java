package com.welnozo.keep.obfuscated;

/**
 * Value holder that pairs a category string with an optional ObjectRequest item. equals, hashCode
 * and toString all use both fields.
 */
public final class SearchResult {
    public final String category;
    public final ObjectRequest item;

    public SearchResult(String str, ObjectRequest placeholderObject) {
        DF.i(str, "category");
        this.category = str;
        this.item = placeholderObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult searchResult = (SearchResult) obj;
        if (!DF.c(this.category, searchResult.category)) {
            return false;
        }
        if (!DF.c(this.item, searchResult.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null item adds 0, so the hash is then category.hashCode() * 31. Because both fields
        // feed the hash, it stays consistent with equals.
        return (this.item == null ? 0 : this.item.hashCode()) + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text uses the label MaterialSearchResult, so logs show that label rather than this
        // class's name.
        return "MaterialSearchResult(category=" + this.category + ", item=" + this.item + ")";
    }
}
