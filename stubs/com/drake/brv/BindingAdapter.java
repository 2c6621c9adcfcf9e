// Stand-in for BRV (com.drake.brv.BindingAdapter): a RecyclerView adapter over a list of models;
// each model's class picks its item layout, onBind fills the item, clickIds wire item clicks.
// Member names are the ones the app's files use.
package com.drake.brv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class BindingAdapter extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder> {
    /** Layout for a model class: (model, position) -> layout id. */
    public final HashMap<Class<?>, Function2<Object, Integer, Integer>> layoutProviders = new HashMap<>();
    private final HashMap<Class<?>, Function2<Object, Integer, Integer>> interfaceTypes = new HashMap<>();
    /** View id -> (click handler (holder, view id), debounce flag; the stand-in does not debounce). */
    public final HashMap<Integer, Pair<Function2<BindingViewHolder, Integer, Unit>, Boolean>> clickIds = new HashMap<>();
    /** Fills an item after its model is set. */
    public Function1<? super BindingViewHolder, Unit> onBind;
    /** Models the user has selected. */
    public Collection selectedItems = new ArrayList();
    /** Whether expand/collapse notifies ranges rather than the whole list. */
    public boolean rangeNotify = true;
    private List<Object> models = new ArrayList<>();

    /** Layout for models that implement or extend the given type. */
    public void addInterfaceType(Class<?> type, Function2<Object, Integer, Integer> provider) {
        interfaceTypes.put(type, provider);
    }

    public List<Object> getModels() {
        return models;
    }

    public void setModels(List<?> list) {
        models = list == null ? new ArrayList<>() : new ArrayList<Object>(list);
        notifyDataSetChanged();
    }

    /** The models list itself, to change in place. */
    public List<Object> getItems() {
        return models;
    }

    /** No header rows in the stand-in. */
    public int headerCount() {
        return 0;
    }

    public int getHeaderLayoutCount() {
        return headerCount();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /** The view type is the layout id. */
    @Override
    public int getItemViewType(int position) {
        Object model = models.get(position);
        Function2<Object, Integer, Integer> provider = layoutProviders.get(model.getClass());
        if (provider == null) {
            for (Map.Entry<Class<?>, Function2<Object, Integer, Integer>> e : interfaceTypes.entrySet()) {
                if (e.getKey().isInstance(model)) {
                    provider = e.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            throw new IllegalStateException("No layout for " + model.getClass().getName());
        }
        return provider.invoke(model, position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BindingViewHolder holder = new BindingViewHolder(itemView, this);
        for (Map.Entry<Integer, Pair<Function2<BindingViewHolder, Integer, Unit>, Boolean>> e : clickIds.entrySet()) {
            final int id = e.getKey();
            final Function2<BindingViewHolder, Integer, Unit> handler = e.getValue().getFirst();
            View target = itemView.findViewById(id);
            if (target != null && handler != null) {
                target.setOnClickListener(v -> handler.invoke(holder, id));
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.item = models.get(position);
        if (onBind != null) {
            onBind.invoke(holder);
        }
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final BindingAdapter adapter;
        private Object item;

        public BindingViewHolder(View itemView, BindingAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /** The model bound to this item. */
        public Object getItem() {
            return item;
        }

        /** Same as getItem(). */
        public Object getModel() {
            return item;
        }

        public View findView(int id) {
            return itemView.findViewById(id);
        }
    }
}
