/*
 * Groups DefaultAsset entries under one type name.
 */
package com.raldador.aibookkeeping.bean

class AssetList {

    var typeName: String =""
    var list:ArrayList<DefaultAsset> =ArrayList()

}
