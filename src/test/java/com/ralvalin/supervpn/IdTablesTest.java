package com.ralvalin.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IdTablesTest {

    @Test
    public void everyIdAnswersTheResourceOfItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        Resources resources = app.getResources();
        Class<?>[] tables = {app.res.dimen.Dimens.class, app.resources.Dimens.class, app.resources.Drawables.class};
        for (Class<?> table : tables) {
            String type = table == app.resources.Drawables.class ? "drawable" : "dimen";
            for (Field field : table.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                assertEquals(field.getName(), type, resources.getResourceTypeName(id));
                if (type.equals("dimen")) {
                    // a dimension, a fraction or a float, as the library declares it
                    TypedValue value = new TypedValue();
                    resources.getValue(id, value, true);
                    assertTrue(field.getName(), value.type != TypedValue.TYPE_NULL);
                } else {
                    assertNotNull(field.getName(), app.getDrawable(id));
                }
            }
        }
    }
}
