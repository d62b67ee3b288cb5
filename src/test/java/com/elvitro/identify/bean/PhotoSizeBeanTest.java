/*
 * Tests the home grid list from PhotoSizeBean.getList: eight entries whose type equals their
 * index, so constants such as ANIMAL and CURRENCY also work as list positions.
 */
package com.elvitro.identify.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.elvitro.identify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoSizeBeanTest {

    @Test
    public void homeGridHasTheEightCategoriesInTypeOrder() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<PhotoSizeBean> list = new PhotoSizeBean().getList(context);
        assertEquals(8, list.size());
        assertEquals(context.getString(R.string.for_journey), list.get(PhotoSizeBean.ANIMAL).getTitle());
        assertEquals(context.getString(R.string.of_currencu_s), list.get(PhotoSizeBean.CURRENCY).getTitle());
        // Checks every entry's type against its index, and checks that each icon id resolves to a
        // drawable.
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i, list.get(i).getType());
            // getDrawable throws for an id with no drawable resource, so a bad icon id fails the
            // test.
            assertNotNull(context.getDrawable(list.get(i).getCaseIcon()));
        }
    }
}
