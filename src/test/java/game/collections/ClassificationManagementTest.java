/*
 * Exercises the array-backed list: growth past its default size, removal from the middle, lookup,
 * and refusal of null.
 */
package game.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ClassificationManagementTest {

    @Test
    void growsPastDefaultSizeAndRemovingFromTheMiddleClosesTheGap() {
        ClassificationManagement list = new ClassificationManagement();
        // DEFAULT_SIZE * 2 + 1 items make the array double twice.
        int n = ListManagementContract.DEFAULT_SIZE * 2 + 1;
        for (int i = 0; i < n; i++) {
            list.addObject(i);
        }
        assertEquals(n, list.size());
        assertEquals(n - 1, list.getObject(n - 1));

        // Removing index 1 n - 3 times keeps the first item and the last two, and lets the array
        // shrink as it empties.
        for (int i = 0; i < n - 3; i++) {
            list.removeObject(1);
        }
        assertEquals(3, list.size());
        assertEquals(0, list.getObject(0));
        assertEquals(n - 2, list.getObject(1));
        assertEquals(n - 1, list.getObject(2));
        assertNull(list.getObject(3));
        assertEquals("[0, " + (n - 2) + ", " + (n - 1) + "]", list.toString());
    }

    @Test
    void findsTheIndexOrMinusOneAndRefusesNull() {
        ClassificationManagement list = new ClassificationManagement();
        list.addObject("a");
        list.addObject("b");
        // Lookup uses equals, and an item that is not in the list gives -1.
        assertEquals(1, list.findObject("b"));
        assertEquals(-1, list.findObject("c"));
        assertFalse(list.addObject(null));
    }
}
