/*
 * Signs the user out and restores every stored user setting to a fixed default, in three variants
 * that share one strict sequence. First come calls on services reached through Xtudr.database: the
 * task scheduler, the favorites repository, sync, cache, auth, session and storage. Then a long
 * run of writes goes to the Xtudr object, mostly through its setUsuario… setters and a few direct
 * property assignments. The variants differ only in when the user ID and token are cleared, and in
 * whether setUsuarioSafe is reset. Any shared step added to one variant must be added to the other
 * two to keep them alike.
 */
package unnamed

import com.obratia.xtudrandroid.Xtudr

/**
 * Runs the local data steps, then resets the stored user settings to their defaults.
 */
suspend fun runResetScheduleSteps() {
    // runPending and refresh run while the user ID and token still hold their earlier values,
    // because those two are only emptied after these calls.
    val localMensasBorrar = Xtudr.database.taskScheduler
    localMensasBorrar.runPending()
    val favoritos = Xtudr.database.favoritesRepository
    favoritos.refresh()
    // preferences is only another name for the Xtudr object, so the setters and the direct
    // assignments such as Xtudr.openCount all write to the same object.
    val preferences = Xtudr
    preferences.setUsuarioID("")
    preferences.setUsuarioToken("")
    // The five service calls run one after another in this order. Statements in a suspend function
    // run in sequence, so an exception from any of them ends the function and none of the setting
    // writes below take place.
    val ctx = Xtudr.database.syncService
    ctx.sync()
    val disconnect = Xtudr.database.cacheService
    disconnect.clear()
    val onlystring = Xtudr.database.authService
    onlystring.signOut()
    val string = Xtudr.database.sessionService
    string.endSession()
    val clear = Xtudr.database.storageService
    clear.clearStorage()
    // The logged-in flag is set to false only after the services have run. If a service call fails
    // first, the flag keeps its earlier value.
    preferences.setUsuarioLogged(false)
    preferences.setUsuariopantallaon(true)
    preferences.setUsuarioSonido(true)
    preferences.setUsuariovibra(true)
    preferences.setUsuarioSafe(false)
    // These two counters are plain properties assigned directly rather than through a setter.
    // Together with setUsuarioOpenTimes(0) just below, three counters end at zero.
    Xtudr.openCount = 0
    Xtudr.launchCount = 0
    preferences.setUsuariolocated(false)
    preferences.setUsuarioOpenTimes(0)
    // Every text filter, including the weight, height and age minimum and maximum pairs, gets the
    // same string "Cualquiera" rather than a number. Code that reads these filters has to accept
    // that string in place of a numeric bound.
    preferences.setUsuariofilterSafe("Cualquiera")
    preferences.setUsuariofilterRole("Cualquiera")
    preferences.setUsuariofilterEthnicy("Cualquiera")
    preferences.setUsuariofilterBody("Cualquiera")
    preferences.setUsuariofilterPesoMax("Cualquiera")
    preferences.setUsuariofilterPesoMaxImperial("Cualquiera")
    preferences.setUsuariofilterPesoMin("Cualquiera")
    preferences.setUsuariofilterPesoMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMaxImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMax("Cualquiera")
    preferences.setUsuariofilterAlturaMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMin("Cualquiera")
    preferences.setUsuariofilterEdadMax("Cualquiera")
    preferences.setUsuariofilterEdadMin("Cualquiera")
    preferences.setUsuariofilterCondition("Cualquiera")
    // The yes/no filters for recent, picture, connected and verified are all switched off with
    // false.
    preferences.setUsuariofilterRecientes(false)
    preferences.setUsuariofilterPicture(false)
    preferences.setUsuariofilterConectados(false)
    preferences.setUsuariofilterName("Cualquiera")
    preferences.setUsuariofilterDescripcion("Cualquiera")
    preferences.setUsuariofilterVerificados(false)
    preferences.setUsuariouserSystem("")
    preferences.setUsuariouserSystemInternal("")
    // The esVitalicio, esUnlimited and esInvisible flags are all cleared to false.
    preferences.setUsuarioesVitalicio(false)
    preferences.setUsuarioesUnlimited(false)
    preferences.setUsuarioesInvisible(false)
    // The travel zone is the four-letter text "nil", not a Kotlin null. The travel and current
    // coordinates are stored as the text "0.0", not as numbers.
    preferences.setUsuarioviajeZona("nil")
    preferences.setUsuarioviajeLongitud("0.0")
    preferences.setUsuarioviajeLatitud("0.0")
    preferences.setUsuariolongitude("0.0")
    preferences.setUsuariolatitude("0.0")
    preferences.setUsuariouserDescription("")
    preferences.setUsuariouserNickname("")
    // Both limits are stored as strings, "1" and "99", matching the string-based setters around
    // them.
    preferences.setUsuariomaxDaysConnected("1")
    preferences.setUsuariomaxProfiles("99")
    // This line calls a dedicated reset method instead of a setter with a value. The value it
    // leaves behind is decided by that method, not by this function. clearUsuarioSignup and
    // clearUsuarioVersionActual below follow the same pattern.
    preferences.resetUsuariomenuAbierto()
    preferences.setUsuarioselectedValue("")
    preferences.setUsuarioselectedObject(0)
    preferences.setUsuarioIsFromRemote(false)
    preferences.setUsuariouserCondition("")
    // Privacy is set to the string "1", while the other profile text fields around it are emptied.
    preferences.setUsuariouserPrivacy("1")
    preferences.setUsuariouserEmail("")
    preferences.setUsuariouserSafe("")
    preferences.setUsuariouserRole("")
    preferences.setUsuariouserEthnicy("")
    preferences.setUsuariouserBody("")
    // Each weight and height setter here is written together with its imperial counterpart, all as
    // strings.
    preferences.setUsuariouserWeight("40")
    preferences.setUsuariouserWeightImperial("88")
    preferences.setUsuariouserHeight("140")
    preferences.setUsuariouserHeightImperial("0")
    preferences.setUsuariouserHeightFeet("4")
    preferences.setUsuariouserHeightInches("120")
    // The birthdate is reset to one fixed year-month-day string rather than to an empty one.
    preferences.setUsuarioBirthdate("1980-08-08")
    preferences.setUsuariouserImage("")
    preferences.setUsuariouserPending("")
    preferences.setUsuariodestinatario_id("")
    preferences.setUsuarioseleccionadahash("")
    preferences.setUsuariolastAudio("")
    preferences.setUsuariotextoseleccionado("")
    preferences.setUsuariotextosideleccionado("")
    preferences.setUsuariooculto_distancia(false)
    preferences.setUsuariosignupNickname("")
    preferences.setUsuariosignupEmail("")
    // signupNote is a direct property on Xtudr. It sits among the signup setters, so all signup
    // data is cleared before clearUsuarioSignup runs.
    Xtudr.signupNote = ""
    preferences.setUsuariosignupBirthdate("")
    preferences.clearUsuarioSignup()
    // aparece_explorar is turned back on, and todasConv and notificacionesnew2 are turned off.
    preferences.setUsuarioaparece_explorar(true)
    preferences.setUsuariotodasConv(false)
    preferences.setUsuarionotificacionesnew2(false)
    preferences.setUsuariotextoReply("")
    // The chat and promo notification flags are both set back to true.
    preferences.setUsuarionotifchat2(true)
    preferences.setUsuarionotifpromo2(true)
    preferences.clearUsuarioVersionActual()
    // The six socket strings are each emptied to "".
    preferences.setUsuariotitusocket("")
    preferences.setUsuariomensasocket("")
    preferences.setUsuarioimagesocket("")
    preferences.setUsuariostatussocket("")
    preferences.setUsuarioconvsocket("")
    preferences.setUsuarioprofilesocket("")
    // subverified takes the string "false", while the neighbouring sehamostradoverificacion setter
    // takes a Boolean false.
    preferences.setUsuariosubverified("false")
    preferences.setUsuariosehamostradoverificacion(false)
    // The swipe-down permission is the last write, so it is set only if every earlier step
    // completed.
    preferences.setUsuariopuedehacerswipedown(true)
}

/**
 * Same as [runResetScheduleSteps], but clears the user id and token before the first data step.
 */
suspend fun runResetScheduleStepsClearingCredentialsFirst() {
    // The user ID and token are emptied before any service call runs. runPending, refresh and all
    // the later steps therefore see empty credentials, unlike in runResetScheduleSteps.
    val preferences = Xtudr
    preferences.setUsuarioID("")
    preferences.setUsuarioToken("")
    // From this point the service order matches runResetScheduleSteps, apart from the credential
    // writes already done above.
    val localMensasBorrar = Xtudr.database.taskScheduler
    localMensasBorrar.runPending()
    val favoritos = Xtudr.database.favoritesRepository
    favoritos.refresh()
    val ctx = Xtudr.database.syncService
    ctx.sync()
    val disconnect = Xtudr.database.cacheService
    disconnect.clear()
    val onlystring = Xtudr.database.authService
    onlystring.signOut()
    val string = Xtudr.database.sessionService
    string.endSession()
    val clear = Xtudr.database.storageService
    clear.clearStorage()
    // The setting writes from here to the end are the same, in the same order, as in
    // runResetScheduleSteps.
    preferences.setUsuarioLogged(false)
    preferences.setUsuariopantallaon(true)
    preferences.setUsuarioSonido(true)
    preferences.setUsuariovibra(true)
    // This variant resets setUsuarioSafe to false, as the first one does.
    preferences.setUsuarioSafe(false)
    Xtudr.openCount = 0
    Xtudr.launchCount = 0
    preferences.setUsuariolocated(false)
    preferences.setUsuarioOpenTimes(0)
    preferences.setUsuariofilterSafe("Cualquiera")
    preferences.setUsuariofilterRole("Cualquiera")
    preferences.setUsuariofilterEthnicy("Cualquiera")
    preferences.setUsuariofilterBody("Cualquiera")
    preferences.setUsuariofilterPesoMax("Cualquiera")
    preferences.setUsuariofilterPesoMaxImperial("Cualquiera")
    preferences.setUsuariofilterPesoMin("Cualquiera")
    preferences.setUsuariofilterPesoMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMaxImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMax("Cualquiera")
    preferences.setUsuariofilterAlturaMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMin("Cualquiera")
    preferences.setUsuariofilterEdadMax("Cualquiera")
    preferences.setUsuariofilterEdadMin("Cualquiera")
    preferences.setUsuariofilterCondition("Cualquiera")
    preferences.setUsuariofilterRecientes(false)
    preferences.setUsuariofilterPicture(false)
    preferences.setUsuariofilterConectados(false)
    preferences.setUsuariofilterName("Cualquiera")
    preferences.setUsuariofilterDescripcion("Cualquiera")
    preferences.setUsuariofilterVerificados(false)
    preferences.setUsuariouserSystem("")
    preferences.setUsuariouserSystemInternal("")
    preferences.setUsuarioesVitalicio(false)
    preferences.setUsuarioesUnlimited(false)
    preferences.setUsuarioesInvisible(false)
    // As in the first variant, "nil" and "0.0" are text values, not null or numbers.
    preferences.setUsuarioviajeZona("nil")
    preferences.setUsuarioviajeLongitud("0.0")
    preferences.setUsuarioviajeLatitud("0.0")
    preferences.setUsuariolongitude("0.0")
    preferences.setUsuariolatitude("0.0")
    preferences.setUsuariouserDescription("")
    preferences.setUsuariouserNickname("")
    preferences.setUsuariomaxDaysConnected("1")
    preferences.setUsuariomaxProfiles("99")
    preferences.resetUsuariomenuAbierto()
    preferences.setUsuarioselectedValue("")
    preferences.setUsuarioselectedObject(0)
    preferences.setUsuarioIsFromRemote(false)
    preferences.setUsuariouserCondition("")
    preferences.setUsuariouserPrivacy("1")
    preferences.setUsuariouserEmail("")
    preferences.setUsuariouserSafe("")
    preferences.setUsuariouserRole("")
    preferences.setUsuariouserEthnicy("")
    preferences.setUsuariouserBody("")
    preferences.setUsuariouserWeight("40")
    preferences.setUsuariouserWeightImperial("88")
    preferences.setUsuariouserHeight("140")
    preferences.setUsuariouserHeightImperial("0")
    preferences.setUsuariouserHeightFeet("4")
    preferences.setUsuariouserHeightInches("120")
    preferences.setUsuarioBirthdate("1980-08-08")
    preferences.setUsuariouserImage("")
    preferences.setUsuariouserPending("")
    preferences.setUsuariodestinatario_id("")
    preferences.setUsuarioseleccionadahash("")
    preferences.setUsuariolastAudio("")
    preferences.setUsuariotextoseleccionado("")
    preferences.setUsuariotextosideleccionado("")
    preferences.setUsuariooculto_distancia(false)
    preferences.setUsuariosignupNickname("")
    preferences.setUsuariosignupEmail("")
    // As in the first variant, signupNote is assigned directly between the signup setters.
    Xtudr.signupNote = ""
    preferences.setUsuariosignupBirthdate("")
    preferences.clearUsuarioSignup()
    preferences.setUsuarioaparece_explorar(true)
    preferences.setUsuariotodasConv(false)
    preferences.setUsuarionotificacionesnew2(false)
    preferences.setUsuariotextoReply("")
    preferences.setUsuarionotifchat2(true)
    preferences.setUsuarionotifpromo2(true)
    preferences.clearUsuarioVersionActual()
    preferences.setUsuariotitusocket("")
    preferences.setUsuariomensasocket("")
    preferences.setUsuarioimagesocket("")
    preferences.setUsuariostatussocket("")
    preferences.setUsuarioconvsocket("")
    preferences.setUsuarioprofilesocket("")
    preferences.setUsuariosubverified("false")
    preferences.setUsuariosehamostradoverificacion(false)
    preferences.setUsuariopuedehacerswipedown(true)
}

/**
 * Same as [runResetScheduleSteps], but leaves the safe setting as it is.
 */
suspend fun runResetScheduleStepsKeepingSafe() {
    // This variant uses the same order as runResetScheduleSteps: runPending and refresh run before
    // the ID and token are emptied.
    val localMensasBorrar = Xtudr.database.taskScheduler
    localMensasBorrar.runPending()
    val favoritos = Xtudr.database.favoritesRepository
    favoritos.refresh()
    val preferences = Xtudr
    preferences.setUsuarioID("")
    preferences.setUsuarioToken("")
    val ctx = Xtudr.database.syncService
    ctx.sync()
    val disconnect = Xtudr.database.cacheService
    disconnect.clear()
    val onlystring = Xtudr.database.authService
    onlystring.signOut()
    val string = Xtudr.database.sessionService
    string.endSession()
    val clear = Xtudr.database.storageService
    // clearStorage is the last service step before the setting writes start, as in the other two
    // variants.
    clear.clearStorage()
    preferences.setUsuarioLogged(false)
    preferences.setUsuariopantallaon(true)
    preferences.setUsuarioSonido(true)
    // setUsuarioSafe(false) is absent at this point, so that setting keeps its earlier value.
    // setUsuariofilterSafe and setUsuariouserSafe below are still reset as in the other variants.
    preferences.setUsuariovibra(true)
    Xtudr.openCount = 0
    Xtudr.launchCount = 0
    preferences.setUsuariolocated(false)
    preferences.setUsuarioOpenTimes(0)
    // From here the writes match the other two variants, with the same values in the same order.
    preferences.setUsuariofilterSafe("Cualquiera")
    preferences.setUsuariofilterRole("Cualquiera")
    preferences.setUsuariofilterEthnicy("Cualquiera")
    preferences.setUsuariofilterBody("Cualquiera")
    preferences.setUsuariofilterPesoMax("Cualquiera")
    preferences.setUsuariofilterPesoMaxImperial("Cualquiera")
    preferences.setUsuariofilterPesoMin("Cualquiera")
    preferences.setUsuariofilterPesoMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMaxImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMax("Cualquiera")
    preferences.setUsuariofilterAlturaMinImperial("Cualquiera")
    preferences.setUsuariofilterAlturaMin("Cualquiera")
    preferences.setUsuariofilterEdadMax("Cualquiera")
    preferences.setUsuariofilterEdadMin("Cualquiera")
    preferences.setUsuariofilterCondition("Cualquiera")
    preferences.setUsuariofilterRecientes(false)
    preferences.setUsuariofilterPicture(false)
    preferences.setUsuariofilterConectados(false)
    preferences.setUsuariofilterName("Cualquiera")
    preferences.setUsuariofilterDescripcion("Cualquiera")
    preferences.setUsuariofilterVerificados(false)
    preferences.setUsuariouserSystem("")
    preferences.setUsuariouserSystemInternal("")
    preferences.setUsuarioesVitalicio(false)
    preferences.setUsuarioesUnlimited(false)
    preferences.setUsuarioesInvisible(false)
    preferences.setUsuarioviajeZona("nil")
    preferences.setUsuarioviajeLongitud("0.0")
    preferences.setUsuarioviajeLatitud("0.0")
    preferences.setUsuariolongitude("0.0")
    preferences.setUsuariolatitude("0.0")
    preferences.setUsuariouserDescription("")
    preferences.setUsuariouserNickname("")
    preferences.setUsuariomaxDaysConnected("1")
    preferences.setUsuariomaxProfiles("99")
    preferences.resetUsuariomenuAbierto()
    preferences.setUsuarioselectedValue("")
    preferences.setUsuarioselectedObject(0)
    preferences.setUsuarioIsFromRemote(false)
    preferences.setUsuariouserCondition("")
    preferences.setUsuariouserPrivacy("1")
    preferences.setUsuariouserEmail("")
    preferences.setUsuariouserSafe("")
    preferences.setUsuariouserRole("")
    preferences.setUsuariouserEthnicy("")
    preferences.setUsuariouserBody("")
    preferences.setUsuariouserWeight("40")
    preferences.setUsuariouserWeightImperial("88")
    preferences.setUsuariouserHeight("140")
    preferences.setUsuariouserHeightImperial("0")
    preferences.setUsuariouserHeightFeet("4")
    preferences.setUsuariouserHeightInches("120")
    preferences.setUsuarioBirthdate("1980-08-08")
    preferences.setUsuariouserImage("")
    preferences.setUsuariouserPending("")
    preferences.setUsuariodestinatario_id("")
    preferences.setUsuarioseleccionadahash("")
    preferences.setUsuariolastAudio("")
    preferences.setUsuariotextoseleccionado("")
    preferences.setUsuariotextosideleccionado("")
    preferences.setUsuariooculto_distancia(false)
    preferences.setUsuariosignupNickname("")
    preferences.setUsuariosignupEmail("")
    Xtudr.signupNote = ""
    preferences.setUsuariosignupBirthdate("")
    preferences.clearUsuarioSignup()
    preferences.setUsuarioaparece_explorar(true)
    preferences.setUsuariotodasConv(false)
    preferences.setUsuarionotificacionesnew2(false)
    preferences.setUsuariotextoReply("")
    preferences.setUsuarionotifchat2(true)
    preferences.setUsuarionotifpromo2(true)
    preferences.clearUsuarioVersionActual()
    preferences.setUsuariotitusocket("")
    preferences.setUsuariomensasocket("")
    preferences.setUsuarioimagesocket("")
    preferences.setUsuariostatussocket("")
    preferences.setUsuarioconvsocket("")
    preferences.setUsuarioprofilesocket("")
    preferences.setUsuariosubverified("false")
    preferences.setUsuariosehamostradoverificacion(false)
    // As in the other two variants, this is the final write and runs only when no earlier call has
    // thrown.
    preferences.setUsuariopuedehacerswipedown(true)
}
