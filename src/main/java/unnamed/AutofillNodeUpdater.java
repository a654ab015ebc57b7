/*
 * Reports differences between two sets of autofill attributes for one layout node to every
 * registered child. applyAutofillChanges walks the childNodes list. For each child it reads the
 * node's current attributes from its first argument and compares their type, text, toggle,
 * selection and focus properties with those in its second argument. It then calls the child's
 * notifier or autofill manager to match. Focus changes go into each child's own id set rather than
 * to the notifier. createNode builds a fresh AutofillNode for the stored layout node with empty
 * attributes.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import androidx.collection.MutableIntObjectMap;
import androidx.collection.MutableIntSet;
import androidx.collection.MutableObjectList;

public final class AutofillNodeUpdater {
    public final LayoutNodeRef viewStructure;

    public final AutofillOwner owner;

    public final MutableIntObjectMap nodeCache;

    /**
     * Children visited by applyAutofillChanges; the list starts with room for two entries and
     * grows as entries are added.
     */
    public final MutableObjectList childNodes;

    public AutofillNodeUpdater(LayoutNodeRef layoutNodeRef, AutofillOwner autofillOwner, MutableIntObjectMap layoutNodeAutofillNodeMap) {
        this.viewStructure = layoutNodeRef;
        this.owner = autofillOwner;
        this.nodeCache = layoutNodeAutofillNodeMap;
        this.childNodes = new MutableObjectList(2);
    }

    public final AutofillNode createNode() {
        ViewAttributes semanticsAttributes = new ViewAttributes();
        // Passes false and a new empty ViewAttributes, so each call yields a separate node with no
        // properties set.
        return new AutofillNode(this.owner, false, this.viewStructure, semanticsAttributes);
    }

    public final void applyAutofillChanges(LayoutNodeRef oldSemanticsNode, ViewAttributes newSemanticsNode) {
        MutableObjectList childList = this.childNodes;
        // Reads the backing array directly and stops at _size, since slots past the size are spare
        // capacity.
        Object[] array = childList.content;
        int size = childList._size;
        for(int index = 0; index < size; ++index) {
            AutofillChild autofillChild = (AutofillChild)array[index];
            // Throws NullPointerException if the list holds a null entry.
            autofillChild.getClass();
            ViewAttributes nodeAttributes = oldSemanticsNode.getAttributes();
            int nodeId = oldSemanticsNode.id;
            AutofillNotifier autofillNotifier = autofillChild.notifier;
            OwnerView autofillId = autofillChild.autofillId;
            ValueType newType = (ValueType)(newSemanticsNode == null ? null : newSemanticsNode.props.get(AutofillKeys.TYPE));
            ValueType nodeType = (ValueType)(nodeAttributes == null ? null : nodeAttributes.props.get(AutofillKeys.TYPE));
            // A node typed NONE only reports a change to a real type; the text, toggle and
            // selection checks are skipped for it.
            if(Intrinsics.areEqual(nodeType, AutofillTypes.NONE)) {
                if(!Intrinsics.areEqual(newType, AutofillTypes.NONE)) {
                    // The third argument is false when something is present in the second argument
                    // but not in the first, and true in the reverse case or on any selection
                    // change.
                    autofillNotifier.notifyChanged(autofillId, nodeId, false);
                }
            }
            else {
                if(Intrinsics.areEqual(newType, AutofillTypes.NONE) && !Intrinsics.areEqual(nodeType, AutofillTypes.NONE)) {
                    autofillNotifier.notifyChanged(autofillId, nodeId, true);
                }
                TextValue newTextValue = (TextValue)(newSemanticsNode == null ? null : newSemanticsNode.props.get(AutofillKeys.TEXT));
                String newText = newTextValue == null ? null : newTextValue.value;
                TextValue nodeTextValue = (TextValue)(nodeAttributes == null ? null : nodeAttributes.props.get(AutofillKeys.TEXT));
                String nodeText = nodeTextValue == null ? null : nodeTextValue.value;
                // Reports the text going missing (true) or appearing (false); when both sides hold
                // text, only a TEXT_TYPE node sends a value, and that value is the first
                // argument's text.
                if(newText != nodeText) {
                    if(newText == null) {
                        autofillNotifier.notifyChanged(autofillId, nodeId, true);
                    }
                    else if(nodeText == null) {
                        autofillNotifier.notifyChanged(autofillId, nodeId, false);
                    }
                    else if(Intrinsics.areEqual(nodeType, AutofillTypes.TEXT_TYPE)) {
                        CharSequence autofillText = nodeText;
                        // Cut to 5000 chars without splitting a surrogate pair.
                        if(nodeText.length() > 5000) {
                            // Example: a 6000-char text whose chars 4999 and 5000 form a surrogate
                            // pair keeps 4999 chars, so the pair is dropped whole instead of
                            // leaving a lone high surrogate.
                            if(Character.isHighSurrogate(nodeText.charAt(4999)) && Character.isLowSurrogate(nodeText.charAt(5000))) {
                                autofillText = StringUtils2.truncate(4999, nodeText);
                            }
                            else {
                                autofillText = StringUtils2.truncate(5000, nodeText);
                            }
                        }
                        AutofillValue autofillValue = AutofillValue.forText(autofillText);
                        autofillNotifier.getAutofillManager().notifyValueChanged(autofillId, nodeId, autofillValue);
                    }
                }
                TriState newToggle = (TriState)(newSemanticsNode == null ? null : newSemanticsNode.props.get(AutofillKeys.TOGGLE));
                TriState nodeToggle = (TriState)(nodeAttributes == null ? null : nodeAttributes.props.get(AutofillKeys.TOGGLE));
                // Same presence rules as the text block; a value is sent only for a TOGGLE_TYPE
                // node, built from the first argument's toggle state.
                if(newToggle != nodeToggle) {
                    if(newToggle == null) {
                        autofillNotifier.notifyChanged(autofillId, nodeId, true);
                    }
                    else if(nodeToggle == null) {
                        autofillNotifier.notifyChanged(autofillId, nodeId, false);
                    }
                    else if(Intrinsics.areEqual(nodeType, AutofillTypes.TOGGLE_TYPE)) {
                        // First state maps to on, second to off, any other has no value.
                        int ordinal = nodeToggle.ordinal();
                        Boolean toggled;
                        if(ordinal != 0) {
                            if(ordinal != 1) {
                                toggled = null;
                            }
                            else {
                                toggled = Boolean.FALSE;
                            }
                        }
                        else {
                            toggled = Boolean.TRUE;
                        }
                        // Ordinals past 1 send nothing.
                        if(toggled != null) {
                            AutofillValue autofillValue1 = AutofillValue.forToggle(toggled);
                            autofillNotifier.getAutofillManager().notifyValueChanged(autofillId, nodeId, autofillValue1);
                        }
                    }
                }
                SelectionValue newSelection = (SelectionValue)(newSemanticsNode == null ? null : newSemanticsNode.props.get(AutofillKeys.SELECTION));
                SelectionValue nodeSelection = (SelectionValue)(nodeAttributes == null ? null : nodeAttributes.props.get(AutofillKeys.SELECTION));
                // Any difference, including one side being null, is reported with true; the
                // selection value itself is not sent.
                if(!Intrinsics.areEqual(newSelection, nodeSelection)) {
                    autofillNotifier.notifyChanged(autofillId, nodeId, true);
                }
            }
            // Runs for every child whether or not the node is typed NONE, after the property
            // checks.
            boolean newFocused = newSemanticsNode != null && newSemanticsNode.props.contains(AutofillKeys.FOCUSED);
            boolean nodeFocused = nodeAttributes != null && nodeAttributes.props.contains(AutofillKeys.FOCUSED);
            if(newFocused != nodeFocused) {
                MutableIntSet focusedIds = autofillChild.idSet;
                // The id goes into the child's set when the first argument's attributes are
                // focused and the second's are not, and is removed in the opposite case.
                if(nodeFocused) {
                    focusedIds.add(nodeId);
                }
                else {
                    focusedIds.remove(nodeId);
                }
            }
        }
    }
}
