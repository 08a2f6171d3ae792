/*
 * Collects into result every class descriptor in a member scope that has a supertype matching
 * target, and can descend into nested class scopes. Inner classes are resolved again by name
 * first, and descriptors that do not resolve to a class are skipped.
 */
package app.scope

import bu.AnnotationDescriptor
import ls.ClassDescriptor
import ls.DeclarationDescriptor
import mn.CloseableKt
import nt.ClassDescriptors
import os.ClassAliasDescriptor
import rk.BaseCollector
import ss.LookupLocation
import ut.DescriptorKindFilter
import ut.MemberScope
import model.stability.Stability

abstract class InnerClassCollector : BaseCollector() {
    companion object {
        @JvmStatic
        fun collectClassifiers(
            target: Stability,
            result: LinkedHashSet<ClassDescriptor>,
            scope: MemberScope,
            recursive: Boolean
        ) {
            // Only classifier descriptors are requested; any that are not class descriptors fall
            // through.
            for (descriptor in CloseableKt.contributedDescriptors(scope, DescriptorKindFilter.CLASSIFIERS, 2) as Collection<DeclarationDescriptor>) {
                if (descriptor is ClassDescriptor) {
                    var refined: ClassDescriptor? = descriptor
                    if (descriptor.isInner()) {
                        val name = descriptor.getName()
                        // Inner classes are looked up again so that the refined descriptor is used.
                        val classifier = scope.getContributedClassifier(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS)
                        if (classifier is ClassDescriptor) {
                            refined = classifier
                        } else if (classifier is ClassAliasDescriptor) {
                            refined = classifier.getClassDescriptor()
                        } else {
                            // Any other classifier, or none at all, skips this descriptor.
                            refined = null
                        }
                    }
                    if (refined == null) continue
                    val sentinel = ClassDescriptors.sentinel
                    // One matching supertype is enough: break stops further checks, and the
                    // LinkedHashSet drops repeats while keeping the order of first insertion.
                    for (supertype in refined.getTypeConstructor().getSupertypes() as Collection<AnnotationDescriptor>) {
                        if (ClassDescriptors.matches(supertype, target)) {
                            result.add(refined)
                            break
                        }
                    }
                    // Descends even when the class did not match, so matching nested classes
                    // inside non-matching outer ones are still found.
                    if (recursive) {
                        val innerScope = refined.getUnsubstitutedInnerClassesScope()
                        collectClassifiers(target, result, innerScope, recursive)
                    }
                }
            }
        }
    }
}
