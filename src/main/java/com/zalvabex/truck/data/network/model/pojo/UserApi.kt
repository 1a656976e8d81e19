/*
 * Holds one user record that Gson builds from the JSON keys named in the annotations, together
 * with the code and message fields required by BaseErrorOutput, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel mirror each other field by
 * field, and CREATOR sends unparcelling back to that constructor.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserApi(
    @SerializedName("id")
    val id: Int,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("company")
    val company: SimpleModelApi?,
    @SerializedName("currentTruck")
    val currentTruck: TruckApi?,
    @SerializedName("user")
    val userProperties: UserPropertiesApi?,
    @SerializedName("code")
    override val code: Int?,
    @SerializedName("message")
    override val message: String?
) : Parcelable, BaseErrorOutput {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read onto the wrong data. Nested objects are read with their own class
     * loaders.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SimpleModelApi::class.java.classLoader),
        parcel.readParcelable(TruckApi::class.java.classLoader),
        parcel.readParcelable(UserPropertiesApi::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(firstName)
            writeString(lastName)
            writeString(nickname)
            writeString(phone)
            writeParcelable(company, flags)
            writeParcelable(currentTruck, flags)
            writeParcelable(userProperties, flags)
            // writeValue tags the value with its type, so a null code comes back as null through
            // the readValue cast in the constructor.
            writeValue(code)
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserApi> {
        override fun createFromParcel(parcel: Parcel): UserApi = UserApi(parcel)
        override fun newArray(size: Int): Array<UserApi?> = arrayOfNulls(size)
    }
}
