package com.obratia.xtudrandroid
