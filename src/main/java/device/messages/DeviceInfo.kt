/*
 * Holds one device's id, name, uuid and category; toString prints all four, including the private
 * uuid.
 */
package device.messages

data class DeviceInfo(val id: Int, val name: String, private val uuid: String, val category: Int)
{
    override fun toString(): String {
        return "Device(id=$id, name=$name, uuid=$uuid, category=$category)"
    }
}
