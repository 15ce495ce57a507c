/*
 * Tests GlobalContent's filter rules directly on the singleton. completeList is cleared and filled
 * with three hand-made issues, each selector is set in turn, and setFilteredList recomputes the
 * list the names are read from. The selectors keep their values between steps, so each expectation
 * depends on the ones set before it.
 */
package com.obrolix.Objects;

import static org.junit.Assert.assertEquals;

import com.obrolix.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter rules the catalog's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalContentTest {

    @After
    public void end() throws Exception {
        AppHost.end();
    }

    static Content issue(String name, String category, String product, String publishedOn) {
        // The id and the name are both the given letter, so the filtered names show which issues
        // passed.
        Content content = new Content();
        content.setId(name);
        content.setName(name);
        content.setCategory(category);
        content.setProductName(product);
        content.setPublishedOn(publishedOn);
        return content;
    }

    static List<String> filtered(GlobalContent catalog) {
        // The filtered list is recomputed here before every read.
        catalog.setFilteredList();
        List<String> names = new ArrayList<String>();
        for (Object content : catalog.getFilteredList())
            names.add(((Content) content).name);
        return names;
    }

    @Test
    public void filtersCombineAndAllOrAnUnsetDateIsNoFilter() {
        // The static mode is set to the store before the singleton is filled.
        GlobalContent.selectedModeType = GlobalContent.MODE_TYPE.STORE;
        GlobalContent catalog = GlobalContent.getInstance();
        catalog.completeList.clear();
        catalog.completeList.add(issue("a", "Travel", "Guide", "06/01/2026"));
        catalog.completeList.add(issue("b", "Dining", "Dining Guide", "06/15/2025"));
        catalog.completeList.add(issue("c", "Travel", "Guide", "12/01/2025"));

        catalog.setSelectedYear("Select Year");
        assertEquals("[a, b, c]", filtered(catalog).toString());
        // Month 6 keeps the June-dated a and b; once the year is set to 2025, only b is left.
        catalog.setSelectedMonth(6);
        assertEquals("[a, b]", filtered(catalog).toString());
        catalog.setSelectedYear("2025");
        assertEquals("[b]", filtered(catalog).toString());
        // Month 0 lifts the month filter while the year 2025 stays, so the Travel category leaves
        // only c.
        catalog.setSelectedMonth(0);
        catalog.setSelectedCategory("Travel");
        assertEquals("[c]", filtered(catalog).toString());
        catalog.setSelectedCategory("All");
        catalog.setSelectedYear("All");
        // The upper-case search still matches b, whose category and product name hold the word in
        // mixed case.
        catalog.setSearchText("DINING");
        assertEquals("[b]", filtered(catalog).toString());
        catalog.setSearchText("");
        assertEquals("[a, b, c]", filtered(catalog).toString());
        // Categories start with All, followed by each distinct category once, in list order.
        assertEquals("[All, Travel, Dining]", java.util.Arrays.toString(catalog.getCategories()));
    }
}
