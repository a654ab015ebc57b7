/*
 * Maps 91 stored user settings onto typed getters and setters that forward every read and write to
 * a matching static delegate field on Xtudr. Each accessor passes its delegate this instance plus
 * the PropertyRef at a fixed position in PROPERTIES, so an accessor's literal index and the order
 * of that array must stay in step. Getters cast the delegate's Object result to String, Boolean or
 * Number, and setters hand their argument straight to the delegate's setValue. Three static
 * helpers expose the Context, AppDatabase and SharedPreferences that Xtudr holds, and the class
 * itself keeps no state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.database.AppDatabase;

/**
 * Declares no instance fields, so an instance serves only as the receiver that each accessor
 * passes to the delegates. The class is final, so no subclass can override an accessor. Objects
 * are created through the implicit public no-argument constructor.
 */
public final class UserSettings {

    // Property descriptors handed to the preference delegates held by Xtudr, one per stored setting.
    public static final PropertyInfo[] PROPERTIES = new PropertyInfo[] {
        new PropertyRef(UserSettings.class, "usuarioID", "getUsuarioID()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioToken", "getUsuarioToken()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioSafe", "getUsuarioSafe()Z", 0),
        new PropertyRef(UserSettings.class, "tokenFoto", "getTokenFoto()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariopantallaon", "getUsuariopantallaon()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioSonido", "getUsuarioSonido()Z", 0),
        new PropertyRef(UserSettings.class, "usuariovibra", "getUsuariovibra()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioPro", "getUsuarioPro()Z", 0),
        new PropertyRef(UserSettings.class, "usuariolocated", "getUsuariolocated()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioopentimes", "getUsuarioopentimes()I", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_safe", "getUsuariofilter_safe()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_role", "getUsuariofilter_role()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_ethnicy", "getUsuariofilter_ethnicy()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_body", "getUsuariofilter_body()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_peso_max", "getUsuariofilter_peso_max()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_peso_max_imperial", "getUsuariofilter_peso_max_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_peso_min", "getUsuariofilter_peso_min()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_peso_min_imperial", "getUsuariofilter_peso_min_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_altura_max_imperial", "getUsuariofilter_altura_max_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_altura_max", "getUsuariofilter_altura_max()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_altura_min_imperial", "getUsuariofilter_altura_min_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_altura_min", "getUsuariofilter_altura_min()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_edad_max", "getUsuariofilter_edad_max()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_edad_min", "getUsuariofilter_edad_min()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_condition", "getUsuariofilter_condition()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_recientes", "getUsuariofilter_recientes()Z", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_picture", "getUsuariofilter_picture()Z", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_conectados", "getUsuariofilter_conectados()Z", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_name", "getUsuariofilter_name()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_descripcion", "getUsuariofilter_descripcion()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariofilter_verificados", "getUsuariofilter_verificados()Z", 0),
        new PropertyRef(UserSettings.class, "usuariouser_system", "getUsuariouser_system()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_system_internal", "getUsuariouser_system_internal()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioes_vitalicio", "getUsuarioes_vitalicio()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioes_unlimited", "getUsuarioes_unlimited()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioes_invisible", "getUsuarioes_invisible()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioviaje_zona", "getUsuarioviaje_zona()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioviaje_longitud", "getUsuarioviaje_longitud()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioviaje_latitud", "getUsuarioviaje_latitud()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariolongitude", "getUsuariolongitude()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariolatitude", "getUsuariolatitude()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_description", "getUsuariouser_description()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_nickname", "getUsuariouser_nickname()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariomaxDaysConnected", "getUsuariomaxDaysConnected()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariomaxProfiles", "getUsuariomaxProfiles()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariomenu_abierto", "getUsuariomenu_abierto()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioselectedValue", "getUsuarioselectedValue()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioselectedObject", "getUsuarioselectedObject()I", 0),
        new PropertyRef(UserSettings.class, "usuariois_from_remote", "getUsuariois_from_remote()Z", 0),
        new PropertyRef(UserSettings.class, "usuariouser_condition", "getUsuariouser_condition()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_privacy", "getUsuariouser_privacy()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_email", "getUsuariouser_email()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_safe", "getUsuariouser_safe()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_role", "getUsuariouser_role()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_ethnicy", "getUsuariouser_ethnicy()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_body", "getUsuariouser_body()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_weight", "getUsuariouser_weight()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_weight_imperial", "getUsuariouser_weight_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_height", "getUsuariouser_height()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_height_imperial", "getUsuariouser_height_imperial()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_height_feet", "getUsuariouser_height_feet()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_height_inches", "getUsuariouser_height_inches()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_birthdate", "getUsuariouser_birthdate()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_image", "getUsuariouser_image()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariouser_pending", "getUsuariouser_pending()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariodestinatario_id", "getUsuariodestinatario_id()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioseleccionadahash", "getUsuarioseleccionadahash()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariolastAudio", "getUsuariolastAudio()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariotextoseleccionado", "getUsuariotextoseleccionado()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariotextosideleccionado", "getUsuariotextosideleccionado()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariooculto_distancia", "getUsuariooculto_distancia()Z", 0),
        new PropertyRef(UserSettings.class, "usuariosignup_nickname", "getUsuariosignup_nickname()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariosignup_email", "getUsuariosignup_email()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariosignup_birthdate", "getUsuariosignup_birthdate()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariooculta_distancia", "getUsuariooculta_distancia()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioaparece_explorar", "getUsuarioaparece_explorar()Z", 0),
        new PropertyRef(UserSettings.class, "usuariotodas_conv", "getUsuariotodas_conv()Z", 0),
        new PropertyRef(UserSettings.class, "usuarionotificacionesnew2", "getUsuarionotificacionesnew2()Z", 0),
        new PropertyRef(UserSettings.class, "usuariotexto_reply", "getUsuariotexto_reply()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarionotifchat2", "getUsuarionotifchat2()Z", 0),
        new PropertyRef(UserSettings.class, "usuarionotifpromo2", "getUsuarionotifpromo2()Z", 0),
        new PropertyRef(UserSettings.class, "usuarioversionactual", "getUsuarioversionactual()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariotitusocket", "getUsuariotitusocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariomensasocket", "getUsuariomensasocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioimagesocket", "getUsuarioimagesocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariostatussocket", "getUsuariostatussocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioconvsocket", "getUsuarioconvsocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuarioprofilesocket", "getUsuarioprofilesocket()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariosubverified", "getUsuariosubverified()Ljava/lang/String;", 0),
        new PropertyRef(UserSettings.class, "usuariosehamostradoverificacion", "getUsuariosehamostradoverificacion()Z", 0),
        new PropertyRef(UserSettings.class, "usuariopuedehacerswipedown", "getUsuariopuedehacerswipedown()Z", 0)
    };

    /**
     * Returns the application Context obtained from Xtudr.instance through getApplicationContext,
     * not Xtudr.instance itself. It needs no UserSettings instance. Xtudr.instance must be
     * assigned before the first call, because invoking getApplicationContext on a null reference
     * throws NullPointerException.
     */
    public static Context getAppContext() {
        // Assigning to a Context local only compiles because Xtudr.instance is declared as a
        // Context or a subtype of it.
        Context instance = Xtudr.instance;
        return instance.getApplicationContext();
    }

    /**
     * Unwraps the value held by Xtudr.database with a cast. If the holder yields another type the
     * cast throws ClassCastException. A null result passes through the cast and is returned as
     * null.
     */
    public static AppDatabase getDatabase() {
        return (AppDatabase) Xtudr.database.getValue();
    }

    /**
     * Works like getDatabase, but for SharedPreferences. It is static, so code without a
     * UserSettings instance can still reach the same preferences.
     */
    public static SharedPreferences getPreferences() {
        // The holder's getValue returns Object, so the result is kept untyped here and narrowed
        // only on return.
        Object value = Xtudr.preferences.getValue();
        // Throws ClassCastException if the holder yields anything other than a SharedPreferences,
        // and returns null unchanged.
        return (SharedPreferences) value;
    }

    /**
     * Reads through the userId delegate with descriptor 0, the usuarioID entry. The String cast
     * lets a null through but throws ClassCastException if the delegate returns another type.
     */
    public final String getUsuarioID() {
        return (String)Xtudr.userId.getValue(this, PROPERTIES[0]);
    }

    /**
     * Pairs with getUsuarioID because both pass userId and PROPERTIES[0]. Changing the index in
     * only one of them would make the getter and setter address different descriptors.
     */
    public final void setUsuarioID(String value) {
        Xtudr.userId.setValue(this, PROPERTIES[0], value);
    }

    /**
     * Uses descriptor 1, usuarioToken, with the userToken delegate. Like every String getter here,
     * it returns null as null and fails with ClassCastException on another type.
     */
    public final String getUsuarioToken() {
        return (String)Xtudr.userToken.getValue(this, PROPERTIES[1]);
    }

    /**
     * Passes the token unchanged, so a null argument reaches the delegate as null.
     */
    public final void setUsuarioToken(String value) {
        Xtudr.userToken.setValue(this, PROPERTIES[1], value);
    }

    /**
     * The Boolean cast is unboxed into the primitive return type. If the delegate returns null,
     * this line throws NullPointerException instead of yielding false, and the same holds for
     * every boolean getter below.
     */
    public final boolean getUsuarioSafe() {
        return (Boolean)Xtudr.userSafe.getValue(this, PROPERTIES[2]);
    }

    /**
     * Writes index 2 through userSafe. This is a different entry from setUsuariouser_safe, which
     * writes a String at index 52.
     */
    public final void setUsuarioSafe(boolean value) {
        Xtudr.userSafe.setValue(this, PROPERTIES[2], value);
    }

    /**
     * Index 4 matches usuariopantallaon in PROPERTIES, while the delegate field is named
     * keepScreenOn. Delegate names and descriptor names differ throughout, so trace a setting by
     * its index rather than its name.
     */
    public final boolean getUsuariopantallaon() {
        return (Boolean)Xtudr.keepScreenOn.getValue(this, PROPERTIES[4]);
    }

    /**
     * Must keep index 4 so that it matches getUsuariopantallaon.
     */
    public final void setUsuariopantallaon(boolean value) {
        Xtudr.keepScreenOn.setValue(this, PROPERTIES[4], value);
    }

    /**
     * Boolean read at index 5 through soundEnabled. It unboxes like getUsuarioSafe, so a null from
     * the delegate throws NullPointerException.
     */
    public final boolean getUsuarioSonido() {
        return (Boolean)Xtudr.soundEnabled.getValue(this, PROPERTIES[5]);
    }

    public final void setUsuarioSonido(boolean value) {
        Xtudr.soundEnabled.setValue(this, PROPERTIES[5], value);
    }

    /**
     * Boolean read at index 6 through vibrationEnabled.
     */
    public final boolean getUsuariovibra() {
        return (Boolean)Xtudr.vibrationEnabled.getValue(this, PROPERTIES[6]);
    }

    public final void setUsuariovibra(boolean value) {
        Xtudr.vibrationEnabled.setValue(this, PROPERTIES[6], value);
    }

    /**
     * Boolean read at index 7 through proUser, paired with setUsuarioPro on the same index.
     */
    public final boolean getUsuarioPro() {
        return (Boolean)Xtudr.proUser.getValue(this, PROPERTIES[7]);
    }

    public final void setUsuarioPro(boolean value) {
        Xtudr.proUser.setValue(this, PROPERTIES[7], value);
    }

    /**
     * Boolean read at index 8 through the located delegate.
     */
    public final boolean getUsuariolocated() {
        return (Boolean)Xtudr.located.getValue(this, PROPERTIES[8]);
    }

    public final void setUsuariolocated(boolean value) {
        Xtudr.located.setValue(this, PROPERTIES[8], value);
    }

    /**
     * Hands the int to openTimes with descriptor 9. That descriptor's signature string ends in I,
     * the JVM type descriptor for int, which matches this parameter type. Z marks boolean entries
     * and Ljava/lang/String; marks String entries.
     */
    public final void setUsuarioopentimes(int value) {
        Xtudr.openTimes.setValue(this, PROPERTIES[9], value);
    }

    /**
     * Filter entries run from index 10 through 30. All are Strings except the four booleans at 25,
     * 26, 27 and 30, so even the peso, altura and edad bounds are text that callers must parse
     * themselves.
     */
    public final String getUsuariofilter_safe() {
        return (String)Xtudr.filterSafe.getValue(this, PROPERTIES[10]);
    }

    /**
     * Writes index 10 through filterSafe. This filter entry is separate from usuarioSafe at index
     * 2 and usuariouser_safe at index 52.
     */
    public final void setUsuariofilter_safe(String value) {
        Xtudr.filterSafe.setValue(this, PROPERTIES[10], value);
    }

    /**
     * String read at index 11 through filterRole.
     */
    public final String getUsuariofilter_role() {
        return (String)Xtudr.filterRole.getValue(this, PROPERTIES[11]);
    }

    public final void setUsuariofilter_role(String value) {
        Xtudr.filterRole.setValue(this, PROPERTIES[11], value);
    }

    /**
     * String read at index 12 through filterEthnicity. The spelling usuariofilter_ethnicy in the
     * descriptor must match the getter name exactly, or the descriptor would name a method that
     * does not exist.
     */
    public final String getUsuariofilter_ethnicy() {
        return (String)Xtudr.filterEthnicity.getValue(this, PROPERTIES[12]);
    }

    public final void setUsuariofilter_ethnicy(String value) {
        Xtudr.filterEthnicity.setValue(this, PROPERTIES[12], value);
    }

    /**
     * String read at index 13 through filterBody.
     */
    public final String getUsuariofilter_body() {
        return (String)Xtudr.filterBody.getValue(this, PROPERTIES[13]);
    }

    public final void setUsuariofilter_body(String value) {
        Xtudr.filterBody.setValue(this, PROPERTIES[13], value);
    }

    /**
     * The plain and _imperial peso_max values are separate entries, 14 and 15, with separate
     * delegates. This method touches only index 14, so nothing here keeps the two consistent.
     */
    public final String getUsuariofilter_peso_max() {
        return (String)Xtudr.filterWeightMax.getValue(this, PROPERTIES[14]);
    }

    public final void setUsuariofilter_peso_max(String value) {
        Xtudr.filterWeightMax.setValue(this, PROPERTIES[14], value);
    }

    /**
     * Reads index 15, the _imperial counterpart of getUsuariofilter_peso_max.
     */
    public final String getUsuariofilter_peso_max_imperial() {
        return (String)Xtudr.filterWeightMaxImperial.getValue(this, PROPERTIES[15]);
    }

    public final void setUsuariofilter_peso_max_imperial(String value){
        Xtudr.filterWeightMaxImperial.setValue(this, PROPERTIES[15], value);
    }

    /**
     * Index 16 holds the plain peso_min value, and index 17 holds its _imperial counterpart.
     */
    public final String getUsuariofilter_peso_min() {
        return (String)Xtudr.filterWeightMin.getValue(this, PROPERTIES[16]);
    }

    public final void setUsuariofilter_peso_min(String value) {
        Xtudr.filterWeightMin.setValue(this, PROPERTIES[16], value);
    }

    /**
     * Reads index 17 through filterWeightMinImperial.
     */
    public final String getUsuariofilter_peso_min_imperial() {
        return (String)Xtudr.filterWeightMinImperial.getValue(this, PROPERTIES[17]);
    }

    public final void setUsuariofilter_peso_min_imperial(String value) {
        Xtudr.filterWeightMinImperial.setValue(this, PROPERTIES[17], value);
    }

    /**
     * Here the _imperial entry, 18, comes before the plain one, 19. That is the reverse of the
     * peso pairs at 14/15 and 16/17, so altura indexes cannot be inferred from the peso pattern.
     */
    public final String getUsuariofilter_altura_max_imperial() {
        return (String)Xtudr.filterHeightMaxImperial.getValue(this, PROPERTIES[18]);
    }

    public final void setUsuariofilter_altura_max_imperial(String value) {
        Xtudr.filterHeightMaxImperial.setValue(this, PROPERTIES[18], value);
    }

    /**
     * Reads index 19, the plain altura_max entry.
     */
    public final String getUsuariofilter_altura_max() {
        return (String)Xtudr.filterHeightMax.getValue(this, PROPERTIES[19]);
    }

    public final void setUsuariofilter_altura_max(String value) {
        Xtudr.filterHeightMax.setValue(this, PROPERTIES[19], value);
    }

    /**
     * Reads index 20, again ordered _imperial before the plain altura_min at 21.
     */
    public final String getUsuariofilter_altura_min_imperial() {
        return (String)Xtudr.filterHeightMinImperial.getValue(this, PROPERTIES[20]);
    }

    public final void setUsuariofilter_altura_min_imperial(String value) {
        Xtudr.filterHeightMinImperial.setValue(this, PROPERTIES[20], value);
    }

    /**
     * Reads index 21 through filterHeightMin.
     */
    public final String getUsuariofilter_altura_min() {
        return (String)Xtudr.filterHeightMin.getValue(this, PROPERTIES[21]);
    }

    public final void setUsuariofilter_altura_min(String value) {
        Xtudr.filterHeightMin.setValue(this, PROPERTIES[21], value);
    }

    /**
     * The edad_max bound at 22 is a String like the other bounds, so a non-numeric value is
     * returned unchanged and any comparison with edad_min at 23 happens in the caller.
     */
    public final String getUsuariofilter_edad_max() {
        return (String)Xtudr.filterAgeMax.getValue(this, PROPERTIES[22]);
    }

    public final void setUsuariofilter_edad_max(String value) {
        Xtudr.filterAgeMax.setValue(this, PROPERTIES[22], value);
    }

    /**
     * Reads index 23 through filterAgeMin.
     */
    public final String getUsuariofilter_edad_min() {
        return (String)Xtudr.filterAgeMin.getValue(this, PROPERTIES[23]);
    }

    public final void setUsuariofilter_edad_min(String value) {
        Xtudr.filterAgeMin.setValue(this, PROPERTIES[23], value);
    }

    /**
     * String read at index 24 through filterCondition. This filter entry is separate from
     * usuariouser_condition at index 49.
     */
    public final String getUsuariofilter_condition() {
        return (String)Xtudr.filterCondition.getValue(this, PROPERTIES[24]);
    }

    public final void setUsuariofilter_condition(String value) {
        Xtudr.filterCondition.setValue(this, PROPERTIES[24], value);
    }

    /**
     * First of the boolean filters, at index 25. Its descriptor ends in Z, and it unboxes so that
     * a null from the delegate throws NullPointerException.
     */
    public final boolean getUsuariofilter_recientes() {
        return (Boolean)Xtudr.filterRecent.getValue(this, PROPERTIES[25]);
    }

    public final void setUsuariofilter_recientes(boolean value) {
        Xtudr.filterRecent.setValue(this, PROPERTIES[25], value);
    }

    /**
     * Boolean filter at index 26 through filterPicture.
     */
    public final boolean getUsuariofilter_picture() {
        return (Boolean)Xtudr.filterPicture.getValue(this, PROPERTIES[26]);
    }

    public final void setUsuariofilter_picture(boolean value) {
        Xtudr.filterPicture.setValue(this, PROPERTIES[26], value);
    }

    /**
     * Boolean filter at index 27 through filterConnected.
     */
    public final boolean getUsuariofilter_conectados() {
        return (Boolean)Xtudr.filterConnected.getValue(this, PROPERTIES[27]);
    }

    public final void setUsuariofilter_conectados(boolean value) {
        Xtudr.filterConnected.setValue(this, PROPERTIES[27], value);
    }

    /**
     * String filters resume at 28 and 29 between the boolean entries at 27 and 30.
     */
    public final String getUsuariofilter_name() {
        return (String)Xtudr.filterName.getValue(this, PROPERTIES[28]);
    }

    public final void setUsuariofilter_name(String value) {
        Xtudr.filterName.setValue(this, PROPERTIES[28], value);
    }

    public final String getUsuariofilter_descripcion() {
        return (String)Xtudr.filterDescription.getValue(this, PROPERTIES[29]);
    }

    public final void setUsuariofilter_descripcion(String value) {
        Xtudr.filterDescription.setValue(this, PROPERTIES[29], value);
    }

    /**
     * Last filter entry, at index 30, read through filterVerified as a boolean.
     */
    public final boolean getUsuariofilter_verificados() {
        return (Boolean)Xtudr.filterVerified.getValue(this, PROPERTIES[30]);
    }

    public final void setUsuariofilter_verificados(boolean value) {
        Xtudr.filterVerified.setValue(this, PROPERTIES[30], value);
    }

    /**
     * Reads index 31 through userSystem. Index 32 holds a separate _internal variant with its own
     * delegate.
     */
    public final String getUsuariouser_system() {
        return (String)Xtudr.userSystem.getValue(this, PROPERTIES[31]);
    }

    public final void setUsuariouser_system(String value) {
        Xtudr.userSystem.setValue(this, PROPERTIES[31], value);
    }

    /**
     * Reads index 32 through userSystemInternal.
     */
    public final String getUsuariouser_system_internal() {
        return (String)Xtudr.userSystemInternal.getValue(this, PROPERTIES[32]);
    }

    public final void setUsuariouser_system_internal(String value) {
        Xtudr.userSystemInternal.setValue(this, PROPERTIES[32], value);
    }

    /**
     * Boolean read at index 33 through lifetimeMember. It sits with the other usuarioes_ flags at
     * 34 and 35.
     */
    public final boolean getUsuarioes_vitalicio() {
        return (Boolean)Xtudr.lifetimeMember.getValue(this, PROPERTIES[33]);
    }

    public final void setUsuarioes_vitalicio(boolean value) {
        Xtudr.lifetimeMember.setValue(this, PROPERTIES[33], value);
    }

    /**
     * Boolean read at index 34 through unlimitedMember.
     */
    public final boolean getUsuarioes_unlimited() {
        return (Boolean)Xtudr.unlimitedMember.getValue(this, PROPERTIES[34]);
    }

    public final void setUsuarioes_unlimited(boolean value) {
        Xtudr.unlimitedMember.setValue(this, PROPERTIES[34], value);
    }

    /**
     * Boolean read at index 35 through invisibleMode.
     */
    public final boolean getUsuarioes_invisible() {
        return (Boolean)Xtudr.invisibleMode.getValue(this, PROPERTIES[35]);
    }

    public final void setUsuarioes_invisible(boolean value) {
        Xtudr.invisibleMode.setValue(this, PROPERTIES[35], value);
    }

    /**
     * The viaje_ zone and coordinate entries at 36, 37 and 38 are reached only through setters in
     * this class.
     */
    public final void setUsuarioviaje_zona(String value) {
        Xtudr.travelZone.setValue(this, PROPERTIES[36], value);
    }

    /**
     * Writes the viaje_longitud String at index 37. The delegate is travelLongitude, which is
     * distinct from the longitude delegate at index 39.
     */
    public final void setUsuarioviaje_longitud(String value) {
        Xtudr.travelLongitude.setValue(this, PROPERTIES[37], value);
    }

    /**
     * Writes the viaje_latitud String at index 38.
     */
    public final void setUsuarioviaje_latitud(String value) {
        Xtudr.travelLatitude.setValue(this, PROPERTIES[38], value);
    }

    /**
     * Coordinates at 39 and 40 are stored and returned as Strings. A caller needing a number must
     * parse the result, and a null or non-numeric value reaches it unchanged.
     */
    public final String getUsuariolongitude() {
        return (String)Xtudr.longitude.getValue(this, PROPERTIES[39]);
    }

    public final void setUsuariolongitude(String value) {
        Xtudr.longitude.setValue(this, PROPERTIES[39], value);
    }

    /**
     * Reads index 40 through the latitude delegate, paired with setUsuariolatitude.
     */
    public final String getUsuariolatitude() {
        return (String)Xtudr.latitude.getValue(this, PROPERTIES[40]);
    }

    public final void setUsuariolatitude(String value) {
        Xtudr.latitude.setValue(this, PROPERTIES[40], value);
    }

    /**
     * String read at index 41 through userDescription.
     */
    public final String getUsuariouser_description() {
        return (String)Xtudr.userDescription.getValue(this, PROPERTIES[41]);
    }

    public final void setUsuariouser_description(String value) {
        Xtudr.userDescription.setValue(this, PROPERTIES[41], value);
    }

    /**
     * String read at index 42 through userNickname. The signup nickname at index 71 is a separate
     * entry.
     */
    public final String getUsuariouser_nickname() {
        return (String)Xtudr.userNickname.getValue(this, PROPERTIES[42]);
    }

    public final void setUsuariouser_nickname(String value) {
        Xtudr.userNickname.setValue(this, PROPERTIES[42], value);
    }

    /**
     * Stored as a String even though the descriptor name suggests a count, so any numeric
     * conversion is left to the reader of this setting.
     */
    public final void setUsuariomaxDaysConnected(String value) {
        Xtudr.maxDaysConnected.setValue(this, PROPERTIES[43], value);
    }

    /**
     * Writes the usuariomaxProfiles String at index 44.
     */
    public final void setUsuariomaxProfiles(String value) {
        Xtudr.maxProfiles.setValue(this, PROPERTIES[44], value);
    }

    /**
     * Takes no argument and always writes false to index 45. It is the only way this class changes
     * that entry.
     */
    public final void resetUsuariomenu_abierto() {
        Xtudr.menuOpen.setValue(this, PROPERTIES[45], false);
    }

    /**
     * Writes a String at index 46. It is unrelated to usuarioselectedObject at 47, which is an
     * int.
     */
    public final void setUsuarioselectedValue(String value) {
        Xtudr.selectedValue.setValue(this, PROPERTIES[46], value);
    }

    /**
     * Casts to Number rather than Integer, so any numeric type the delegate returns is accepted
     * and narrowed with intValue. For example, a Long of 4294967297 keeps only its low 32 bits and
     * yields 1. A null result throws NullPointerException at the intValue call.
     */
    public final int getUsuarioselectedObject() {
        return ((Number)Xtudr.selectedObject.getValue(this, PROPERTIES[47])).intValue();
    }

    public final void setUsuarioselectedObject(int value) {
        Xtudr.selectedObject.setValue(this, PROPERTIES[47], value);
    }

    /**
     * Boolean write at index 48 through isFromRemote.
     */
    public final void setUsuariois_from_remote(boolean value) {
        Xtudr.isFromRemote.setValue(this, PROPERTIES[48], value);
    }

    /**
     * Writes the user's own condition at index 49, as distinct from the filter condition at 24.
     */
    public final void setUsuariouser_condition(String value) {
        Xtudr.userCondition.setValue(this, PROPERTIES[49], value);
    }

    public final void setUsuariouser_privacy(String value) {
        Xtudr.userPrivacy.setValue(this, PROPERTIES[50], value);
    }

    /**
     * Writes index 51. The signup email at index 72 is stored separately, and this setter does not
     * touch it.
     */
    public final void setUsuariouser_email(String value) {
        Xtudr.userEmail.setValue(this, PROPERTIES[51], value);
    }

    /**
     * Not the same setting as setUsuarioSafe: this writes a String through userSafety at index 52,
     * while setUsuarioSafe writes a boolean through userSafe at index 2.
     */
    public final void setUsuariouser_safe(String value) {
        Xtudr.userSafety.setValue(this, PROPERTIES[52], value);
    }

    public final void setUsuariouser_role(String value) {
        Xtudr.userRole.setValue(this, PROPERTIES[53], value);
    }

    public final void setUsuariouser_ethnicy(String value) {
        Xtudr.userEthnicity.setValue(this, PROPERTIES[54], value);
    }

    public final void setUsuariouser_body(String value) {
        Xtudr.userBody.setValue(this, PROPERTIES[55], value);
    }

    /**
     * Reads the plain weight at 56. The _imperial value at 57 is written by its own setter and is
     * not derived from this one here.
     */
    public final String getUsuariouser_weight() {
        return (String)Xtudr.userWeight.getValue(this, PROPERTIES[56]);
    }

    public final void setUsuariouser_weight(String value) {
        Xtudr.userWeight.setValue(this, PROPERTIES[56], value);
    }

    /**
     * Writes index 57 independently of setUsuariouser_weight, so the two stay consistent only if
     * the caller writes both.
     */
    public final void setUsuariouser_weight_imperial(String value) {
        Xtudr.userWeightImperial.setValue(this, PROPERTIES[57], value);
    }

    /**
     * Height is spread over four String entries, 58 to 61. This class does not link the plain,
     * _imperial, _feet and _inches values, so each needs its own write.
     */
    public final void setUsuariouser_height(String value) {
        Xtudr.userHeight.setValue(this, PROPERTIES[58], value);
    }

    public final void setUsuariouser_height_imperial(String value) {
        Xtudr.userHeightImperial.setValue(this, PROPERTIES[59], value);
    }

    public final void setUsuariouser_height_feet(String value) {
        Xtudr.userHeightFeet.setValue(this, PROPERTIES[60], value);
    }

    public final void setUsuariouser_height_inches(String value) {
        Xtudr.userHeightInches.setValue(this, PROPERTIES[61], value);
    }

    /**
     * Writes index 62. The signup birthdate at index 73 is kept as a separate entry.
     */
    public final void setUsuariouser_birthdate(String value) {
        Xtudr.userBirthdate.setValue(this, PROPERTIES[62], value);
    }

    public final void setUsuariouser_image(String value) {
        Xtudr.userImage.setValue(this, PROPERTIES[63], value);
    }

    public final void setUsuariouser_pending(String value) {
        Xtudr.userPending.setValue(this, PROPERTIES[64], value);
    }

    /**
     * Writes the destinatario_id String at index 65 through recipientId.
     */
    public final void setUsuariodestinatario_id(String value) {
        Xtudr.recipientId.setValue(this, PROPERTIES[65], value);
    }

    /**
     * String read at index 66 through selectedHash, paired with setUsuarioseleccionadahash.
     */
    public final String getUsuarioseleccionadahash() {
        return (String)Xtudr.selectedHash.getValue(this, PROPERTIES[66]);
    }

    public final void setUsuarioseleccionadahash(String value) {
        Xtudr.selectedHash.setValue(this, PROPERTIES[66], value);
    }

    public final void setUsuariolastAudio(String value) {
        Xtudr.lastAudio.setValue(this, PROPERTIES[67], value);
    }

    /**
     * Indexes 68 and 69 hold two similarly named text entries, textoseleccionado and
     * textosideleccionado, each with its own delegate.
     */
    public final void setUsuariotextoseleccionado(String value) {
        Xtudr.selectedText.setValue(this, PROPERTIES[68], value);
    }

    public final void setUsuariotextosideleccionado(String value) {
        Xtudr.selectedTextSecondary.setValue(this, PROPERTIES[69], value);
    }

    /**
     * Writes the oculto_distancia boolean at index 70 through hiddenDistance. The similarly named
     * oculta_distancia at index 74 uses the separate distanceHidden delegate.
     */
    public final void setUsuariooculto_distancia(boolean value) {
        Xtudr.hiddenDistance.setValue(this, PROPERTIES[70], value);
    }

    /**
     * The signup_ entries at 71, 72 and 73 are separate from the profile nickname, email and
     * birthdate entries at 42, 51 and 62.
     */
    public final void setUsuariosignup_nickname(String value) {
        Xtudr.signupNickname.setValue(this, PROPERTIES[71], value);
    }

    public final void setUsuariosignup_email(String value) {
        Xtudr.signupEmail.setValue(this, PROPERTIES[72], value);
    }

    public final void setUsuariosignup_birthdate(String value) {
        Xtudr.signupBirthdate.setValue(this, PROPERTIES[73], value);
    }

    /**
     * Always writes false to index 74. It leaves the oculto_distancia entry at 70 untouched.
     */
    public final void resetUsuariooculta_distancia() {
        Xtudr.distanceHidden.setValue(this, PROPERTIES[74], false);
    }

    /**
     * Boolean write at index 75 through showInExplore.
     */
    public final void setUsuarioaparece_explorar(boolean value) {
        Xtudr.showInExplore.setValue(this, PROPERTIES[75], value);
    }

    public final void setUsuariotodas_conv(boolean value) {
        Xtudr.allConversations.setValue(this, PROPERTIES[76], value);
    }

    /**
     * Writes index 77. The chat and promo flags at 79 and 80 are separate entries.
     */
    public final void setUsuarionotificacionesnew2(boolean value) {
        Xtudr.newNotifications.setValue(this, PROPERTIES[77], value);
    }

    /**
     * String read at index 78 through replyText, paired with setUsuariotexto_reply.
     */
    public final String getUsuariotexto_reply() {
        return (String)Xtudr.replyText.getValue(this, PROPERTIES[78]);
    }

    public final void setUsuariotexto_reply(String value) {
        Xtudr.replyText.setValue(this, PROPERTIES[78], value);
    }

    /**
     * Boolean write at index 79 through chatNotifications.
     */
    public final void setUsuarionotifchat2(boolean value) {
        Xtudr.chatNotifications.setValue(this, PROPERTIES[79], value);
    }

    /**
     * Boolean write at index 80 through promoNotifications.
     */
    public final void setUsuarionotifpromo2(boolean value) {
        Xtudr.promoNotifications.setValue(this, PROPERTIES[80], value);
    }

    /**
     * Ignores any current value and always writes the empty String literal to index 81 through
     * versionActual.
     */
    public final void clearUsuarioversionactual() {
        Xtudr.versionActual.setValue(this, PROPERTIES[81], "");
    }

    /**
     * The six socket entries occupy consecutive indexes 82 to 87, each with a getter and setter
     * pair on the same index.
     */
    public final String getUsuariotitusocket() {
        return (String)Xtudr.titleSocket.getValue(this, PROPERTIES[82]);
    }

    public final void setUsuariotitusocket(String value) {
        Xtudr.titleSocket.setValue(this, PROPERTIES[82], value);
    }

    /**
     * String read at index 83 through messageSocket.
     */
    public final String getUsuariomensasocket() {
        return (String)Xtudr.messageSocket.getValue(this, PROPERTIES[83]);
    }

    public final void setUsuariomensasocket(String value) {
        Xtudr.messageSocket.setValue(this, PROPERTIES[83], value);
    }

    /**
     * String read at index 84 through imageSocket.
     */
    public final String getUsuarioimagesocket() {
        return (String)Xtudr.imageSocket.getValue(this, PROPERTIES[84]);
    }

    public final void setUsuarioimagesocket(String value) {
        Xtudr.imageSocket.setValue(this, PROPERTIES[84], value);
    }

    /**
     * String read at index 85 through statusSocket.
     */
    public final String getUsuariostatussocket() {
        return (String)Xtudr.statusSocket.getValue(this, PROPERTIES[85]);
    }

    public final void setUsuariostatussocket(String value) {
        Xtudr.statusSocket.setValue(this, PROPERTIES[85], value);
    }

    /**
     * String read at index 86 through conversationSocket.
     */
    public final String getUsuarioconvsocket() {
        return (String)Xtudr.conversationSocket.getValue(this, PROPERTIES[86]);
    }

    public final void setUsuarioconvsocket(String value) {
        Xtudr.conversationSocket.setValue(this, PROPERTIES[86], value);
    }

    /**
     * Last socket entry, at index 87, read through profileSocket.
     */
    public final String getUsuarioprofilesocket() {
        return (String)Xtudr.profileSocket.getValue(this, PROPERTIES[87]);
    }

    public final void setUsuarioprofilesocket(String value) {
        Xtudr.profileSocket.setValue(this, PROPERTIES[87], value);
    }

    /**
     * Writes a String at index 88 through subVerified.
     */
    public final void setUsuariosubverified(String value) {
        Xtudr.subVerified.setValue(this, PROPERTIES[88], value);
    }

    /**
     * Boolean write at index 89 through verificationShown.
     */
    public final void setUsuariosehamostradoverificacion(boolean value) {
        Xtudr.verificationShown.setValue(this, PROPERTIES[89], value);
    }

    /**
     * PROPERTIES[90] is the final element of the 91-entry array. Appending a descriptor and
     * pointing the new accessor at index 91 keeps every existing index valid, whereas inserting
     * earlier would shift all later indexes.
     */
    public final void setUsuariopuedehacerswipedown(boolean value) {
        Xtudr.canSwipeDown.setValue(this, PROPERTIES[90], value);
    }
}
