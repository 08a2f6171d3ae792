/*
 * Holds one list of objects and runs type-based lookups over it. It can apply trim paths to a
 * Path, test whether any element is a subtype of a class, find a factory or an element by type,
 * and collect related target types. Each lookup casts the elements to the type it expects. The
 * list must therefore hold only that type when that method is called, or a ClassCastException
 * follows.
 */
package shape.modifiers;

import android.graphics.Path;

import app.analytics4.DeviceQuirk;
import app.compose.SharedValue;
import app.encoder.DataEncoder;
import app.paths.PathUtils;
import app.registry3.ProviderBinding;
import app.transform.TypeBinding;
import app.trim.TrimPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ShapeContents {
    public final ArrayList contents;
    
    public ShapeContents() {
        this.contents = new ArrayList();
    }
    
    public ShapeContents(final ArrayList list) {
        // The given list is copied, so later changes to the argument do not reach this instance.
        this.contents = new ArrayList((Collection)list);
    }
    
    public void applyTo(final Path path) {
        final ArrayList contents = this.contents;
        // Walks from the last element to the first, so trims are applied in reverse list order;
        // null or hidden entries are skipped.
        for (int i = contents.size() - 1; i >= 0; --i) {
            final TrimPath trimPath = (TrimPath)contents.get(i);
            final SharedValue sharedValue = PathUtils.sharedValue;
            // Example: start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25 before they reach
            // applyTrimPath.
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are percentages, offset is in degrees.
                PathUtils.applyTrimPath(path, trimPath.start.floatValue() / 100.0f, trimPath.end.floatValue() / 100.0f, trimPath.offset.floatValue() / 360.0f);
            }
        }
    }
    
    public boolean containsType(final Class clazz) {
        final Iterator<DeviceQuirk> iterator = (Iterator<DeviceQuirk>)this.contents.iterator();
        while (iterator.hasNext()) {
            // Subclasses match too, because the test asks whether the element's class can be
            // assigned to clazz.
            if (clazz.isAssignableFrom(iterator.next().getClass())) {
                return true;
            }
        }
        return false;
    }
    
    public synchronized DataEncoder findFactory(final Class clazz) {
        for (int size = this.contents.size(), i = 0; i < size; ++i) {
            final ProviderBinding providerBinding = (ProviderBinding)this.contents.get(i);
            // Returns the first binding whose declared type is clazz or a supertype of it, so list
            // order decides between overlapping bindings; null when none matches.
            if (providerBinding.type.isAssignableFrom(clazz)) {
                return providerBinding.provider;
            }
        }
        return null;
    }
    
    public DeviceQuirk findContent(final Class clazz) {
        for (final DeviceQuirk quirk : (ArrayList<DeviceQuirk>)this.contents) {
            // Only an exact class match counts here, so subclasses of clazz are not returned,
            // unlike in findAllContents.
            if (quirk.getClass() == clazz) {
                return quirk;
            }
        }
        return null;
    }
    
    public ArrayList findAllContents(final Class clazz) {
        final ArrayList list = new ArrayList();
        for (final DeviceQuirk quirk : (ArrayList<DeviceQuirk>)this.contents) {
            if (clazz.isAssignableFrom(quirk.getClass())) {
                list.add((Object)quirk);
            }
        }
        return list;
    }
    
    public synchronized ArrayList findRelatedTypes(final Class clazz, final Class resultClass) {
        final ArrayList list = new ArrayList();
        // If resultClass already covers clazz, the answer is just resultClass and the bindings are
        // not consulted.
        if (resultClass.isAssignableFrom(clazz)) {
            list.add((Object)resultClass);
            return list;
        }
        for (final TypeBinding typeBinding : (ArrayList<TypeBinding>)this.contents) {
            // Keeps a target when the binding accepts clazz as its source and the target fits
            // resultClass, skipping repeats so each target appears once, in first-seen order.
            if (typeBinding.sourceType.isAssignableFrom(clazz) && resultClass.isAssignableFrom(typeBinding.targetType) && !list.contains((Object)typeBinding.targetType)) {
                list.add((Object)typeBinding.targetType);
            }
        }
        return list;
    }
    
    public ShapeContents(final int variant) {
        this.contents = new ArrayList();
    }
}
