// Stand-in for the data-binding runtime's entry point: the default component and the app's mapper.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    /** The app's mapper, as the generated merged mapper names it. */
    private static final DataBinderMapper sMapper = new com.selnotor.easyblacklist.block.DataBinderMapperImpl();
    /**
     * Always null: this stub lacks setDefaultComponent.
     */
    private static DataBindingComponent sDefaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return sMapper.getDataBinder(component, root, layoutId);
    }
}
