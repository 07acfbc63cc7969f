/*
 * Checks the generated resource id class by reflection. Each id must carry the 0x7f package byte,
 * and each nested class must use one type byte of its own, with no id shared. The tab strip
 * styleable indexes must select the matching attr ids. The build must not be a debug build.
 */
package com.selvevo.theme.savebali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void eachResourceHasItsOwnIdWithPackageAndTypeBytes() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Skipped because its fields hold int arrays and small indexes, not resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte: for example, 0x7f020003 gives
                    // 0x02, and every later field must match it.
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertNull(name + " type byte also used by " + other, other);
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                String other = owners.put(id, name);
                assertNull(name + " shares its id with " + other, other);
            }
        }
    }

    @Test
    public void eachTabStripIndexPicksItsAttr() throws Exception {
        int[] attrs = R.styleable.PagerSlidingTabStrip;
        Field[] attrFields = R.attr.class.getDeclaredFields();
        assertEquals(attrFields.length, attrs.length);
        for (Field attr : attrFields) {
            // If an attr has no matching index field, getField throws and the test fails.
            int index = R.styleable.class.getField("PagerSlidingTabStrip_" + attr.getName()).getInt(null);
            assertEquals(attr.getName(), attr.getInt(null), attrs[index]);
        }
        // Equal counts mean no attr id appears twice in the array.
        assertEquals(attrs.length, Arrays.stream(attrs).distinct().count());
    }

    @Test
    public void buildIsRelease() {
        assertFalse(BuildConfig.DEBUG);
    }
}
