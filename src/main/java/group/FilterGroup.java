/*
 * A composite filter that renders nothing itself: draw only routes textures between member
 * filters, and destroy releases each member. The add methods only record filters; wiring members
 * to each other and to the group happens through their own addTarget calls.
 */
package group;

import java.util.ArrayList;
import java.util.List;

import gpu.GPUFilter;
import target.RenderTarget;

/** Frames from outside go to the initial filters; the terminal filter's go to the group's targets. */
public class FilterGroup extends GPUFilter {
    private final List<GPUFilter> initialFilters = new ArrayList<>();
    private final List<GPUFilter> filters = new ArrayList<>();
    private GPUFilter terminalFilter;

    public FilterGroup() {
        super(1);
    }

    public void addInitialFilter(GPUFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void addFilter(GPUFilter filter) {
        filters.add(filter);
    }

    public void addTerminalFilter(GPUFilter filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void draw(int texture, RenderTarget source, boolean isMerge) {
        // A frame from the terminal filter goes to the group's targets; any other, the group's
        // outside input, goes to every initial filter with its original source passed on
        // unchanged.
        for (RenderTarget filter : source == terminalFilter ? outputs : initialFilters) {
            filter.draw(texture, source, isMerge);
        }
    }

    @Override
    public void destroy() {
        for (GPUFilter filter : filters) {
            filter.destroy();
        }
    }

    @Override
    protected String getFragmentShader() {
        // Never compiled, since the group's draw never calls setup.
        return null;
    }
}
