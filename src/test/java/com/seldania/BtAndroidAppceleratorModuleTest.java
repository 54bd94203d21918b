/*
 * Tests the module binding for an ad SDK inside a Robolectric activity. Each test builds the
 * binding and a module instance, then calls its methods by name through KrollMethod, as script
 * code would. initialize must set the SDK's static app id, activity and user agent, and getBanner
 * and getAppWall must return view proxies whose native views are the SDK's TextViews on the same
 * activity.
 */
package com.seldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.TextView;

import com.seldania.sdk.EnvironmentInfo;
import com.seldania.sdk.SeldaNia;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BtAndroidAppceleratorModuleTest {
    private Activity activity;
    private BtAndroidAppceleratorModuleBindingGen binding;
    private KrollInvocation invocation;

    @Before
    public void startModule() {
        // setup() takes the activity through create, start and resume, so it can host views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TiContext context = new TiContext(activity);
        binding = new BtAndroidAppceleratorModuleBindingGen();
        KrollModule module = binding.newInstance(context);
        invocation = new KrollInvocation(context, module);
    }

    private Object call(String name, Object... args) throws Exception {
        // Looks the method up by its script name and invokes it with args as the argument array.
        return ((KrollMethod) binding.getBinding(name)).invoke(invocation, args);
    }

    private TextView viewOf(Object proxy) {
        // Builds the proxy's native view on the test activity and casts it, so a view that is not
        // a TextView fails the test.
        return (TextView) ((TiViewProxy) proxy).createView(activity).getNativeView();
    }

    @Test
    public void initializeThenBannerAndAppWallAreTheSdkViews() throws Exception {
        call("initialize", "app-42");
        assertEquals("app-42", SeldaNia.appId);
        assertSame(activity, SeldaNia.activity);
        assertEquals("TitaniumAndroid", EnvironmentInfo.platformUserAgent);

        KrollDict props = new KrollDict();
        props.put("top", 0);
        // The props carry a single layout value; the method's argument count is what matters here.
        TextView banner = viewOf(call("getBanner", props));
        assertEquals("Banner", banner.getText().toString());
        assertSame(activity, banner.getContext());
        assertEquals("App wall", viewOf(call("getAppWall", props)).getText().toString());
    }

    @Test
    public void aCallWithoutItsArgumentIsRefused() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> call("getBanner"));
        // The binding checks the argument count before calling the method, and this message names
        // both counts.
        assertEquals("Expected 1 arguments for getBanner, got 0", e.getMessage());
    }
}
