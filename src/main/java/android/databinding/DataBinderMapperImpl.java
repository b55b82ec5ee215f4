package android.databinding;

import android.view.View;

import com.xys.assistant.R;
import com.xys.assistant.databinding.*;

/**
 * The mapper that a data-binding build generates for the app: each data-binding layout (by its id,
 * or by the root tag "layout/<name>_0" that its processed layout carries) to its binding class.
 * Layouts without data binding give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] BR_NAMES = {"_all", "eventlistener", "obj", "title"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(component, checkTag(view, "activity_main"));
        }
        if (layoutId == R.layout.activity_test_mvp) {
            return new ActivityTestMvpBindingImpl(component, checkTag(view, "activity_test_mvp"));
        }
        if (layoutId == R.layout.activity_voice_chat) {
            return new ActivityVoiceChatBindingImpl(component, checkTag(view, "activity_voice_chat"));
        }
        if (layoutId == R.layout.fragment_airole) {
            return new FragmentAiroleBindingImpl(component, checkTag(view, "fragment_airole"));
        }
        if (layoutId == R.layout.fragment_h5_base) {
            return new FragmentH5BaseBindingImpl(component, checkTag(view, "fragment_h5_base"));
        }
        if (layoutId == R.layout.fragment_home) {
            return new FragmentHomeBindingImpl(component, checkTag(view, "fragment_home"));
        }
        if (layoutId == R.layout.fragment_me) {
            return new FragmentMeBindingImpl(component, checkTag(view, "fragment_me"));
        }
        if (layoutId == R.layout.fragment_message) {
            return new FragmentMessageBindingImpl(component, checkTag(view, "fragment_message"));
        }
        if (layoutId == R.layout.fragment_order) {
            return new FragmentOrderBindingImpl(component, checkTag(view, "fragment_order"));
        }
        if (layoutId == R.layout.fragment_test) {
            return new FragmentTestBindingImpl(component, checkTag(view, "fragment_test"));
        }
        if (layoutId == R.layout.view_item_airole) {
            return new ViewItemAiroleBindingImpl(component, checkTag(view, "view_item_airole"));
        }
        if (layoutId == R.layout.view_item_chat) {
            return new ViewItemChatBindingImpl(component, checkTag(view, "view_item_chat"));
        }
        if (layoutId == R.layout.view_item_chat_txt) {
            return new ViewItemChatTxtBindingImpl(component, checkTag(view, "view_item_chat_txt"));
        }
        if (layoutId == R.layout.view_item_dialog_airole) {
            return new ViewItemDialogAiroleBindingImpl(component, checkTag(view, "view_item_dialog_airole"));
        }
        if (layoutId == R.layout.view_item_testdatabind) {
            return new ViewItemTestdatabindBindingImpl(component, checkTag(view, "view_item_testdatabind"));
        }
        return null;
    }

    private static View checkTag(View view, String name) {
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        return view;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
