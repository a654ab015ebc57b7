package com.obratia.xtudrandroid.model

class OpcionesCuenta(var title: String, var value: String)
