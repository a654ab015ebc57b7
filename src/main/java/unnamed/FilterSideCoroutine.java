/*
 * Runs one of three short UI tasks on a ResultPracticaActivity, chosen by the mode byte fixed at
 * construction: mode 0 reveals the info text of the activity's binding, mode 1 builds and attaches
 * a right-hand sliding filter menu, and any other mode shows a timed overlay message. The filter
 * menu work reads every stored filter from Xtudr.preferenceStore and, for each one, sets a
 * checkbox's checked state, tint, label and click listener. Throughout, the literal stored value
 * "Cualquiera" marks an unset filter and is swapped for a localized string only for display.
 * create copies the mode into a fresh instance, and invoke runs that instance's body at once and
 * returns Unit.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.Xtudr;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body with arity two (scope plus continuation) whose three possible behaviours share
 * one class and are told apart only by the mode byte.
 */
public final class FilterSideCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 and 1 have their own branches, and
     * every other value takes the default (overlay) branch.
     */
    public final byte mode;
    /**
     * Activity whose views, binding, resources and sideMenu field every branch reads or writes.
     */
    public final ResultPracticaActivity activity;

    /**
     * The 2 passed to the superclass is the lambda arity that matches Function2's two arguments.
     */
    public FilterSideCoroutine(ResultPracticaActivity resultPracticaActivity, Continuation2 continuation2, byte mode) {
        super(2, continuation2);
        this.mode = mode;
        this.activity = resultPracticaActivity;
    }

    /**
     * Builds a new instance for the given completion and ignores obj; the receiver's state carries
     * over only through the mode and activity it copies.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        byte mode = this.mode;
        ResultPracticaActivity activity = this.activity;
        // Any mode other than 0 or 1 is normalised to 2 here, which still lands in the default
        // branch of invokeSuspend.
        switch (mode) {
            case 0:
                return new FilterSideCoroutine(activity, completion, (byte) 0);
            case 1:
                return new FilterSideCoroutine(activity, completion, (byte) 1);
            default:
                return new FilterSideCoroutine(activity, completion, (byte) 2);
        }
    }

    /**
     * Runs the body synchronously on a fresh instance, drops whatever invokeSuspend returns and
     * always hands back Unit, so callers never see a suspension marker from this class.
     */
    @Override
    public final Object invoke(Object obj, Object completion) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        // obj must be a CoroutineScope and completion a Continuation2, or these casts throw
        // ClassCastException before any work starts.
        FilterSideCoroutine filterSideCoroutine = (FilterSideCoroutine) create((CoroutineScope) obj, (Continuation2) completion);
        switch (mode) {
            case 0:
                filterSideCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                filterSideCoroutine.invokeSuspend(unit);
                return unit;
            default:
                filterSideCoroutine.invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Each branch passes $result to ResultKt.throwOnFailure before touching any view, then
     * performs its UI work and returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        // Shared scratch label reused by the name, description, condition, body, ethnicity, role
        // and safe sections; each section assigns it under the same "not Cualquiera" test that
        // later picks it, so a value left over from an earlier section is never shown.
        String s = null;
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ResultPracticaActivity activity = this.activity;

        // Branch 0 only makes a view visible, branch 1 builds the whole filter menu, and the
        // default branch shows the overlay message.
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure($result);
                ConversationItemBinding binding = activity.binding;
                // A missing binding ends in an exception; if the helper call returns, throw null
                // raises a NullPointerException, so infoText is reached only through a non-null
                // binding. Visibility 0 is View.VISIBLE.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.infoText).setVisibility(0);
                return unit;
            case 1:
                ResultKt.throwOnFailure($result);
                // Configures the side menu before attaching it: locked, content still clickable
                // while open, placed on the right.
                SlidingMenuBuilder slidingMenuBuilder = new SlidingMenuBuilder(activity);
                slidingMenuBuilder.menuLocked = true;
                slidingMenuBuilder.contentClickableWhenOpened = true;
                slidingMenuBuilder.gravity = SideSheetPosition.RIGHT;
                // The raw 260 passes through dpToPx before it becomes the drag distance.
                slidingMenuBuilder.dragDistance = slidingMenuBuilder.dpToPx(260);
                // One scale effect plus the builder's left and right transformations are added to
                // the menu before it is attached.
                ScaleEffect scaleEffect = new ScaleEffect(1.0f, (byte) 1);
                slidingMenuBuilder.transformations.add(scaleEffect);
                slidingMenuBuilder.addLeftTransformation();
                slidingMenuBuilder.addRightTransformation();
                // The layout must be set before attach(); the checkbox ids looked up below belong
                // to this side filter layout, which is why every lookup follows the attach call.
                slidingMenuBuilder.menuLayoutRes = R.layout.fragment_side_filters;
                // The attached menu is stored on the activity, so the activity can reach it after
                // this body returns.
                activity.sideMenu = slidingMenuBuilder.attach();
                CheckBox checkBoxFoto = (CheckBox) activity.findViewById(R.id.checkBoxFotoSide);
                UserSettings settings = Xtudr.preferenceStore;
                // Boolean filters are compared as text: only a stored value whose text form is
                // exactly "true" checks the box, and anything else, null included, leaves it
                // unchecked.
                checkBoxFoto.setChecked(Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterPicture()), "true"));
                // The photo box is tinted orange only when set; when unset no tint call is made
                // here.
                if (Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterPicture()), "true")) {
                    checkBoxFoto.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                }
                // Each checkbox gets its own listener code; across this branch the codes 0 to 13
                // are each used once, so a new filter needs an unused code.
                checkBoxFoto.setOnClickListener(new FilterClickListener2(checkBoxFoto, activity, (byte) 0));
                CheckBox checkBoxEdad = (CheckBox) activity.findViewById(R.id.checkBoxEdadSide);
                // Raw age bounds are kept for the tests below, while these copies are localized
                // purely for display.
                String fedadmin = settings.getUsuariofilterEdadMin();
                String fedadmax = settings.getUsuariofilterEdadMax();
                if (fedadmin.equals("Cualquiera")) {
                    fedadmin = StringUtils.getString(activity, R.string.text_cualquiera);
                }
                if (fedadmax.equals("Cualquiera")) {
                    fedadmax = StringUtils.getString(activity, R.string.text_cualquiera);
                }
                // The age box is tinted when at least one bound is set, but it is never setChecked
                // here, unlike the name and description boxes.
                if (!settings.getUsuariofilterEdadMin().equals("Cualquiera") || !settings.getUsuariofilterEdadMax().equals("Cualquiera"))
                    StringUtils.setCheckedTint(checkBoxEdad, true, activity, R.color.colorOrange);

                // With only a maximum, the label reads "<fedad> <hasta> 40" for a stored max of
                // "40"; with only a minimum of "18", the next branch gives "<fedad> <de> 18
                // <tohasta> " followed by the localized any-value text, because fedadmax was
                // already replaced.
                if (settings.getUsuariofilterEdadMin().equals("Cualquiera") && !settings.getUsuariofilterEdadMax().equals("Cualquiera")) {
                    checkBoxEdad.setText(activity.getResources().getString(R.string.fedad) + " " + activity.getResources().getString(R.string.hasta) + " " + fedadmax);
                } else {
                    // This expression runs when the minimum is set or both bounds are unset; the
                    // final fallback "<fedad> <cualquiera>" covers the both-unset case.
                    checkBoxEdad.setText(
                            !settings.getUsuariofilterEdadMin().equals("Cualquiera") || !settings.getUsuariofilterEdadMax().equals("Cualquiera") ?
                                    MiscUtils.appendAndBuild(StringUtils.newBuilder(activity.getResources().getString(R.string.fedad), " ", activity.getResources().getString(R.string.de), " ", fedadmin), " ", activity.getResources().getString(R.string.tohasta), " ", fedadmax) :
                                    StringUtils.concat(activity.getResources().getString(R.string.fedad), " ", activity.getResources().getString(R.string.cualquiera))
                    );
                }
                checkBoxEdad.setOnClickListener(new FilterClickListener2(checkBoxEdad, activity, (byte) 9));
                CheckBox checkBoxVerificados =  (CheckBox) activity.findViewById(R.id.checkBoxVerificados);
                // Unlike the photo, online and recent boxes, the verified box also gets an
                // explicit grey tint when unset, resetting any earlier tint.
                checkBoxVerificados.setChecked(Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterVerificados()), "true"));
                if (Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterVerificados()), "true")) {
                    checkBoxVerificados.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                } else {
                    checkBoxVerificados.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorTextSecond));
                }
                checkBoxVerificados.setOnClickListener(new FilterClickListener2(checkBoxVerificados, activity, (byte) 10));
                // Same pattern as the photo box: checked and tinted only for a stored "true".
                CheckBox checkBoxConectados =  (CheckBox) activity.findViewById(R.id.checkBoxOnlineSide);
                checkBoxConectados.setChecked(Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterConectados()), "true"));
                if (Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterConectados()), "true")) {
                    checkBoxConectados.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                }
                checkBoxConectados.setOnClickListener(new FilterClickListener2(checkBoxConectados, activity, (byte) 11));
                // Same pattern again, for the recent-users filter.
                CheckBox checkBoxRecientes  = (CheckBox) activity.findViewById(R.id.checkBoxRecientesSide);
                checkBoxRecientes.setChecked(Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterRecientes()), "true"));
                if (Intrinsics.areEqual(String.valueOf(settings.getUsuariofilterRecientes()), "true")) {
                    checkBoxRecientes.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                }
                checkBoxRecientes.setOnClickListener(new FilterClickListener2(checkBoxRecientes, activity, (byte) 12));
                CheckBox checkBoxName = (CheckBox) activity.findViewById(R.id.checkBoxName);
                // The raw name is shown as typed by the user; only the sentinel "Cualquiera" is
                // treated as no filter.
                String filtnom = settings.getUsuariofilterName();

                // A set name checks the box, tints it and builds "<filtnom> <name>" into the
                // shared label.
                if (!settings.getUsuariofilterName().equals("Cualquiera")) {
                    checkBoxName.setChecked(true);
                    checkBoxName.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.filtnom), " ", filtnom);
                }
                // An unset name shows "<filtnom> <cualquiera>"; in that case s keeps whatever it
                // held before and is not used.
                checkBoxName.setText(
                        settings.getUsuariofilterName().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.filtnom), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                checkBoxName.setOnClickListener(new FilterClickListener2(checkBoxName, activity, (byte) 13));

                CheckBox checkBoxDescripcion = (CheckBox) activity.findViewById(R.id.checkBoxDescription);
                String filtdesc = settings.getUsuariofilterDescripcion();

                // Same flow as the name filter, with the description text shown verbatim.
                if (!settings.getUsuariofilterDescripcion().equals("Cualquiera")) {
                    checkBoxDescripcion.setChecked(true);
                    checkBoxDescripcion.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.filtdesc), " ", filtdesc);
                }
                checkBoxDescripcion.setText(
                        settings.getUsuariofilterDescripcion().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.filtdesc), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                checkBoxDescripcion.setOnClickListener(new FilterClickListener2(checkBoxDescripcion, activity, (byte) 1));

                CheckBox checkBoxCondicion = (CheckBox) activity.findViewById(R.id.checkBoxCondition);
                String txtfiltcondicion = settings.getUsuariofilterCondition();


                // Known conditions map to localized strings; an unrecognised stored value falls
                // through every case and is displayed unchanged.
                switch (txtfiltcondicion) {
                    case "Esclavo":
                        txtfiltcondicion = StringUtils.getString(activity, R.string.txt_esclavo);
                        break;
                    case "Amo":
                        txtfiltcondicion = StringUtils.getString(activity, R.string.txt_amo);
                        break;
                    case "Switch":
                        txtfiltcondicion = StringUtils.getString(activity, R.string.txt_switch);
                        break;
                    case "Cualquiera":
                        txtfiltcondicion = StringUtils.getString(activity, R.string.cualquiera);
                        break;
                }
                // The test uses the raw stored value, not the translated one, so translation never
                // affects whether the box is checked.
                if (!settings.getUsuariofilterCondition().equals("Cualquiera")) {
                    checkBoxCondicion.setChecked(true);
                    checkBoxCondicion.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.fcondicion), " ", txtfiltcondicion);
                }
                checkBoxCondicion.setText(
                        settings.getUsuariofilterCondition().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.fcondicion), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                checkBoxCondicion.setOnClickListener(new FilterClickListener2(checkBoxCondicion, activity, (byte) 2));

                // Metric and imperial bounds are stored separately; all four are localized here,
                // but only the pair matching the unit system is used below.
                String fAlturaMin = settings.getUsuariofilterAlturaMin();
                String fAlturaMinImp = settings.getUsuariofilterAlturaMinImperial();
                String fAlturaMax = settings.getUsuariofilterAlturaMax();
                String fAlturaMaxImp = settings.getUsuariofilterAlturaMaxImperial();

                if (fAlturaMin.equals("Cualquiera")) {
                    fAlturaMin = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fAlturaMinImp.equals("Cualquiera")) {
                    fAlturaMinImp = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fAlturaMax.equals("Cualquiera")) {
                    fAlturaMax = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fAlturaMaxImp.equals("Cualquiera")) {
                    fAlturaMaxImp = StringUtils.getString(activity, R.string.cualquiera);
                }
                CheckBox checkBoxAltura =  (CheckBox) activity.findViewById(R.id.checkBoxAlturaSide);
                // Only the exact stored value "metrico" selects metric labels; every other value,
                // empty included, takes the imperial path.
                if (settings.getUsuariouserSystemInternal().equals("metrico")) {
                    if (!settings.getUsuariofilterAlturaMin().equals("Cualquiera") || !settings.getUsuariofilterAlturaMax().equals("Cualquiera"))
                        StringUtils.setCheckedTint(checkBoxAltura, true, activity, R.color.colorOrange);
                    // Metric examples: max "190" only gives "<faltura> <hasta> 190 <cm>"; min
                    // "170" and max "190" give "<faltura> <de> 170 <cm> <tohasta> 190 <cm>".
                    if (settings.getUsuariofilterAlturaMin().equals("Cualquiera") && !settings.getUsuariofilterAlturaMax().equals("Cualquiera")) {
                        checkBoxAltura.setText(StringUtils.appendToString(" ", activity.getResources().getString(R.string.cm), StringUtils.newBuilder(activity.getResources().getString(R.string.faltura), " ", activity.getResources().getString(R.string.hasta), " ", fAlturaMax)));
                    } else if (!settings.getUsuariofilterAlturaMin().equals("Cualquiera") || !settings.getUsuariofilterAlturaMax().equals("Cualquiera")) {
                        // The builder is filled across three calls: prefix and minimum, then unit
                        // and "tohasta", then maximum and unit.
                        StringBuilder builder = StringUtils.newBuilder(activity.getResources().getString(R.string.faltura), " ", activity.getResources().getString(R.string.de), " ", fAlturaMin);
                        StringUtils.appendAll(builder, " ", activity.getResources().getString(R.string.cm), " ", activity.getResources().getString(R.string.tohasta));
                        checkBoxAltura.setText(MiscUtils.appendAndBuild(builder, " ", fAlturaMax, " ", activity.getResources().getString(R.string.cm)));
                    } else {
                        checkBoxAltura.setText(StringUtils.concat(activity.getResources().getString(R.string.faltura), " ", activity.getResources().getString(R.string.cualquiera)));
                    }
                } else {
                    // Imperial height labels carry no unit text, because the stored imperial
                    // strings are shown as they are.
                    if (!settings.getUsuariofilterAlturaMinImperial().equals("Cualquiera") || !settings.getUsuariofilterAlturaMaxImperial().equals("Cualquiera"))
                        StringUtils.setCheckedTint(checkBoxAltura, true, activity, R.color.colorOrange);
                    if (settings.getUsuariofilterAlturaMinImperial().equals("Cualquiera") && !settings.getUsuariofilterAlturaMaxImperial().equals("Cualquiera")) {
                        // Imperial with only a maximum, e.g. a stored max of 6'0": "<faltura>
                        // <hasta> 6'0"".
                        checkBoxAltura.setText(activity.getResources().getString(R.string.faltura) + " " + activity.getResources().getString(R.string.hasta) + " " + fAlturaMaxImp);
                    } else {
                        checkBoxAltura.setText(
                                !settings.getUsuariofilterAlturaMinImperial().equals("Cualquiera") || !settings.getUsuariofilterAlturaMaxImperial().equals("Cualquiera") ?
                                        MiscUtils.appendAndBuild(StringUtils.newBuilder(activity.getResources().getString(R.string.faltura), " ", activity.getResources().getString(R.string.de), " ", fAlturaMinImp), " ", activity.getResources().getString(R.string.tohasta), " ", fAlturaMaxImp) :
                                        StringUtils.concat(activity.getResources().getString(R.string.faltura), " ", activity.getResources().getString(R.string.cualquiera))
                        );
                    }
                }
                // Listener code 3 ties clicks on this box to the height filter handling.
                checkBoxAltura.setOnClickListener(new FilterClickListener2(checkBoxAltura, activity, (byte) 3));

                // Weight repeats the height flow, with kg for metric and lbs for imperial.
                String fPesoMin = settings.getUsuariofilterPesoMin();
                String fPesoMinImp = settings.getUsuariofilterPesoMinImperial();
                String fPesoMax = settings.getUsuariofilterPesoMax();
                String fPesoMaxImp = settings.getUsuariofilterPesoMaxImperial();

                if (fPesoMin.equals("Cualquiera")) {
                    fPesoMin = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fPesoMinImp.equals("Cualquiera")) {
                    fPesoMinImp = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fPesoMax.equals("Cualquiera")) {
                    fPesoMax = StringUtils.getString(activity, R.string.cualquiera);
                }
                if (fPesoMaxImp.equals("Cualquiera")) {
                    fPesoMaxImp = StringUtils.getString(activity, R.string.cualquiera);
                }
                CheckBox checkBoxPeso = (CheckBox) activity.findViewById(R.id.checkBoxPesoSide);
                if (settings.getUsuariouserSystemInternal().equals("metrico")) {
                    if (!settings.getUsuariofilterPesoMin().equals("Cualquiera") || !settings.getUsuariofilterPesoMax().equals("Cualquiera"))
                        StringUtils.setCheckedTint(checkBoxPeso, true, activity, R.color.colorOrange);
                    // Metric example: min "60" and max "90" give "<fpeso> <de> 60 <kg> <tohasta>
                    // 90 <kg>"; only max "90" gives "<fpeso> <hasta> 90 <kg>".
                    if (settings.getUsuariofilterPesoMin().equals("Cualquiera") && !settings.getUsuariofilterPesoMax().equals("Cualquiera")) {
                        checkBoxPeso.setText(StringUtils.appendToString(" ", activity.getResources().getString(R.string.kg), StringUtils.newBuilder(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.hasta), " ", fPesoMax)));
                    } else if (!settings.getUsuariofilterPesoMin().equals("Cualquiera") || !settings.getUsuariofilterPesoMax().equals("Cualquiera")) {
                        StringBuilder builder = StringUtils.newBuilder(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.de), " ", fPesoMin);
                        StringUtils.appendAll(builder, " ", activity.getResources().getString(R.string.kg), " ", activity.getResources().getString(R.string.tohasta));
                        checkBoxPeso.setText(MiscUtils.appendAndBuild(builder, " ", fPesoMax, " ", activity.getResources().getString(R.string.kg)));
                    } else {
                        checkBoxPeso.setText(StringUtils.concat(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.cualquiera)));
                    }
                } else {
                    if (!settings.getUsuariofilterPesoMinImperial().equals("Cualquiera") || !settings.getUsuariofilterPesoMaxImperial().equals("Cualquiera"))
                        StringUtils.setCheckedTint(checkBoxPeso, true, activity, R.color.colorOrange);
                    if (settings.getUsuariofilterPesoMinImperial().equals("Cualquiera") && !settings.getUsuariofilterPesoMaxImperial().equals("Cualquiera")) {
                        // In the imperial max-only label the lbs text is appended straight after
                        // the number with no separating space added here.
                        checkBoxPeso.setText(StringUtils.newBuilder(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.hasta), " ", fPesoMaxImp).append(activity.getResources().getString(R.string.lbs)).toString());
                    } else if (!settings.getUsuariofilterPesoMinImperial().equals("Cualquiera") || !settings.getUsuariofilterPesoMaxImperial().equals("Cualquiera")) {
                        // Imperial range: the builder gets prefix and minimum, then the lbs text,
                        // " ", "tohasta", " ", and the maximum with lbs is added last.
                        StringBuilder builder = StringUtils.newBuilder(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.de), " ", fPesoMinImp);
                        StringUtils.appendAll(builder, activity.getResources().getString(R.string.lbs), " ", activity.getResources().getString(R.string.tohasta), " ");
                        checkBoxPeso.setText(StringUtils.appendToString(fPesoMaxImp, activity.getResources().getString(R.string.lbs), builder));
                    } else {
                        checkBoxPeso.setText(StringUtils.concat(activity.getResources().getString(R.string.fpeso), " ", activity.getResources().getString(R.string.cualquiera)));
                    }
                }
                // Listener code 4 marks the weight box.
                checkBoxPeso.setOnClickListener(new FilterClickListener2(checkBoxPeso, activity, (byte) 4));
                CheckBox checkBoxBody = (CheckBox) activity.findViewById(R.id.checkBoxBody);
                String txtfiltbody = settings.getUsuariofilterBody();


                // Body types are stored as lower-case Spanish keys (one accented); a stored value
                // must match a case exactly, accents included, or it is shown raw.
                switch (txtfiltbody) {
                    case "fibrado":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodfib);
                        break;
                    case "fuerte":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodfuer);
                        break;
                    case "normal":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodnorm);
                        break;
                    case "delgado":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_boddel);
                        break;
                    case "gordo":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodgor);
                        break;
                    case "culturista":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodcul);
                        break;
                    case "obeso":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodob);
                        break;
                    case "musculoso":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodmus);
                        break;
                    case "atlético":
                        txtfiltbody = StringUtils.getString(activity, R.string.txt_bodat);
                        break;
                    case "Cualquiera":
                        txtfiltbody = StringUtils.getString(activity, R.string.cualquiera);
                        break;
                }
                // Checked state and label again depend only on the raw stored body value.
                if (!settings.getUsuariofilterBody().equals("Cualquiera")) {
                    checkBoxBody.setChecked(true);
                    checkBoxBody.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.fbody), " ", txtfiltbody);
                }
                checkBoxBody.setText(
                        settings.getUsuariofilterBody().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.fbody), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                checkBoxBody.setOnClickListener(new FilterClickListener2(checkBoxBody, activity, (byte) 5));
                // Here the translation runs only inside the set branch, so the unset case never
                // calls the switch.
                CheckBox checkBoxEtny = (CheckBox) activity.findViewById(R.id.checkBoxEthnicy);
                if (!settings.getUsuariofilterEthnicy().equals("Cualquiera")) {
                    checkBoxEtny.setChecked(true);
                    checkBoxEtny.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    String txtfiltethnicy = settings.getUsuariofilterEthnicy();
                    switch (txtfiltethnicy) {
                        case "Blanco":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etblanco);
                            break;
                        case "Negro":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etnegro);
                            break;
                        case "Latino":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etlatin);
                            break;
                        case "Asiático":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etasian);
                            break;
                        case "Árabe":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etarab);
                            break;
                        case "Cualquiera":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.text_cualquiera);
                            break;
                        case "Otra":
                            txtfiltethnicy = StringUtils.getString(activity, R.string.txt_etotra);
                            break;
                    }
                    // Builds "<fethnicy> <translated value>", for example "<fethnicy>
                    // <txt_etlatin>" for a stored "Latino".
                    s = StringUtils.concat(activity.getResources().getString(R.string.fethnicy), " ", txtfiltethnicy);
                }
                // The unset label uses R.string.cualquiera, matching the other list-style filters.
                checkBoxEtny.setText(
                        settings.getUsuariofilterEthnicy().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.fethnicy), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );

                checkBoxEtny.setOnClickListener(new FilterClickListener2(checkBoxEtny, activity, (byte) 6));
                CheckBox checkBoxRol = (CheckBox) activity.findViewById(R.id.checkBoxRole);
                // Role keys are lower case and "versátil" carries an accent; any other stored
                // value is shown unchanged.
                String txtfiltrole = settings.getUsuariofilterRole();

                switch (txtfiltrole) {
                    case "activo":
                        txtfiltrole = StringUtils.getString(activity, R.string.txt_rolact);
                        break;
                    case "pasivo":
                        txtfiltrole = StringUtils.getString(activity, R.string.txt_rolpas);
                        break;
                    case "Cualquiera":
                        txtfiltrole = StringUtils.getString(activity, R.string.cualquiera);
                        break;
                    case "versátil":
                        txtfiltrole = StringUtils.getString(activity, R.string.txt_rolvers);
                        break;
                }



                // A set role checks and tints the box and builds "<frole> <translated role>".
                if (!settings.getUsuariofilterRole().equals("Cualquiera")) {
                    checkBoxRol.setChecked(true);
                    checkBoxRol.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.frole), " ", txtfiltrole);
                }
                checkBoxRol.setText(
                        settings.getUsuariofilterRole().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.frole), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                checkBoxRol.setOnClickListener(new FilterClickListener2(checkBoxRol, activity, (byte) 7));
                CheckBox checkBoxSafe = (CheckBox) activity.findViewById(R.id.checkBoxSafe);
                // Safe keys are capitalised Spanish words, unlike the lower-case body and role
                // keys, so each needs its own exact case.
                String txtfiltsafe = settings.getUsuariofilterSafe();
                // Safe
                switch (txtfiltsafe) {
                    case "Cualquiera":
                        txtfiltsafe = StringUtils.getString(activity, R.string.cualquiera);
                        break;
                    case "Nunca":
                        txtfiltsafe = StringUtils.getString(activity, R.string.txt_nunca);
                        break;
                    case "Habitualmente":
                        txtfiltsafe = StringUtils.getString(activity, R.string.txt_habitual);
                        break;
                    case "Siempre":
                        txtfiltsafe = StringUtils.getString(activity, R.string.txt_siempre);
                        break;
                }
                // Same check, tint and label pattern, driven by the raw stored value.
                if (!settings.getUsuariofilterSafe().equals("Cualquiera")) {
                    checkBoxSafe.setChecked(true);
                    checkBoxSafe.setButtonTintList(Intrinsics.getColorStateList(activity, R.color.colorOrange));
                    s = StringUtils.concat(activity.getResources().getString(R.string.fsafe), " ", txtfiltsafe);
                }
                checkBoxSafe.setText(
                        settings.getUsuariofilterSafe().equals("Cualquiera") ?
                                StringUtils.concat(activity.getResources().getString(R.string.fsafe), " ", activity.getResources().getString(R.string.cualquiera)) :
                                s
                );
                // Code 8 completes the set of listener codes used in this branch.
                checkBoxSafe.setOnClickListener(new FilterClickListener2(checkBoxSafe, activity, (byte) 8));

                // Returns once every checkbox has its state, label and listener; nothing here
                // waits on user input.
                return unit;
            default:
                // The default branch handles every mode except 0 and 1.
                ResultKt.throwOnFailure($result);
                // The overlay message is configured field by field on the builder and nothing is
                // displayed until show() is called.
                ToastBuilder toastBuilder = new ToastBuilder(activity);
                toastBuilder.overlay = true;
                Window window = activity.getWindow();
                // When getWindow() returns null, decorView becomes null as well.
                View decorView = window != null ? window.getDecorView() : null;
                // Calling getClass() on a null decorView throws a NullPointerException, so a
                // missing window stops the branch here instead of storing a null container.
                decorView.getClass();
                toastBuilder.container = (ViewGroup) decorView;
                toastBuilder.icon = "\uD83D\uDD25";

                // The message text comes from resources; the getClass() call turns a null string
                // into an immediate exception before setText.
                String string = activity.getString(R.string.numepde);
                string.getClass();
                toastBuilder.setText(string);
                // The overlay stays up for a duration of 4000, in whatever units ToastBuilder
                // uses.
                toastBuilder.duration = 4000;
                // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the overlay's height
                // follows its content.
                toastBuilder.layoutHeight = -2;
                // getFont loads the bundled font; the getClass() call rejects a null result before
                // it is stored.
                Typeface roboto_regular = activity.getResources().getFont(R.font.roboto_regular);
                roboto_regular.getClass();
                toastBuilder.typeface = roboto_regular;
                // The callback is given the activity and code 15.
                toastBuilder.callback = new TaggedHolder(activity, (byte) 15);
                // The overlay is offset by 20 in both x and y from the position ToastBuilder
                // chooses.
                toastBuilder.offsetX = 20;
                toastBuilder.offsetY = 20;
                // Displays the overlay on the decor view container set above.
                toastBuilder.show();
                return unit;
        }
    }
}
