/*
 * Displays a fixed, Spanish-language privacy policy. The markdown source is held as a string
 * property on the activity. When the activity is created, it inflates its layout, finds the text
 * view and passes both to a Markwon renderer, which parses the markdown and sets the styled result
 * as the view's text. Nothing is read from disk or the network, so changing the policy means
 * editing the string and shipping a new build.
 */
package com.dalnonix.fitness.ui.activity.settings

import android.os.Bundle
import android.widget.TextView

import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.DalnonixAppCompatActivity

import io.noties.markwon.Markwon

/**
 * This component shows documents that are written in markdown language.
 * The privacy policy text it shows is hardcoded.
 */
class MarkdownActivity: DalnonixAppCompatActivity() {

    /**
     * Runs on each creation, including when the activity is recreated. savedInstanceState is
     * passed only to the base class, because the text is rendered again from md every time rather
     * than read back from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // This call stays ahead of super.onCreate, so the orientation setting from
        // DalnonixAppCompatActivity is applied before the framework's own creation step runs. Its
        // exact effect is defined in that base class, not here.
        configureDefaultOrientation()
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById call below. That lookup only
        // searches views that are already part of this activity's content, so reversing the order
        // leaves nothing to find.
        setContentView(R.layout.markdown_activity)
        // The markdown_activity layout must contain a TextView with the id content. If that id is
        // missing, or belongs to a view of another type, nothing fails at compile time; the code
        // fails at runtime, here or when setMarkdown uses the view.
        val textview = findViewById<TextView>(R.id.content)
        // A new renderer is built on every creation, using Markwon's default core plugin. It takes
        // this activity as its Context and is only a local variable, so nothing holds it after
        // onCreate returns.
        val renderer = Markwon.create(this)
        // setMarkdown parses md into styled spans and sets them on the view in one call. md
        // already has its value here even though it is declared below: property initializers run
        // when the instance is constructed, and the framework constructs the activity before it
        // calls onCreate.
        renderer.setMarkdown(textview, md)
    }

    /**
     * Raw string, so line breaks are kept without escapes. trimIndent removes the empty first line
     * and the whitespace-only last line, then strips the smallest common indent. Most lines start
     * at column 0, so that indent is 0 and the single space before the first numbered item stays.
     * In the markdown, # and ## lines become headings and blank lines separate paragraphs. Each
     * numbered line starts its own ordered list that keeps its printed number, because the
     * unindented paragraph after it closes the previous list.
     */
    private val md = """
# Política de privacidad
La privacidad de nuestros usuarios y clientes es muy importante para nosotros. En el presente documento le indicamos cómo gestionamos desde ACME sus datos de carácter personal de conformidad con el Reglamento General de Protección de Datos (RGPD).

Quién es el responsable del tratamiento de los datos facilitados.

ACME, S.L. (en adelante, “ACME”), es la empresa titular del presente sitio web, cuyos datos corporativos pueden consultarse en el aviso legal

ACME se configura como responsable del tratamiento de los datos de carácter personal que el Usuario facilite a través del sitio web y asume el compromiso de proteger los datos de carácter personal de todas las personas con las que trata, respetando las exigencias legales en materia de protección de datos y con máximas garantías de confidencialidad y seguridad.

## Tratamientos que se lleva a cabo ACME de los datos del usuario
 1. Para crear una cuenta a través del formulario de registro

Solicitamos nombre, apellidos y una dirección de correo electrónico para tramitar el alta del usuario. Además se le solicita al usuario que cree una contraseña que será, junto a su correo electrónico, lo que le permita entrar en su perfil de usuario.

2. Para comprar productos en ACME

Si el usuario adquiere un rodillo a través del Sitio Web, se le pedirán una serie de datos de carácter personal para poder formalizar la compra del mismo.

Si lo que el usuario quiere es hacerse usuario Premium, lo cual implica adquirir una suscripción al simulador, se le piden una serie de datos adicionales a través del formulario, para poder formalizar la compra del simulador y en base a los métodos de pago permitidos.

ACME utiliza servicios de pago de terceros proveedores para la gestión de las compras. Dichos proveedores cumplen los estándares de seguridad requeridos por la normativa para proveedores de pago. ACME no almacena la información de la tarjeta de crédito del usuario.

3. Para gestionar la cuenta del usuario

El usuario puede añadir información adicional en su perfil, incluida su fotografía, para gestionar su participación en la aplicación y la forma en que quiere que le vean otros usuarios de ACME. El perfil público se configura por defecto como privado y es el usuario quien puede decidir qué información personal pueden ver otros, en el caso de que quiera que vean su información otros usuarios de ACME. El usuario puede decidir, además, qué información comparte con otros, si así lo quiere, como ranking, ligas, grupos, amigos.

Una vez registrado, el usuario puede gestionar su historial, detalles de actividad, calendario, planes, así como, importar actividades de Garmin, entre otros.

4. Para utilizar las funcionalidades del simulador

Por ejemplo, al emparejar dispositivos con el simulador, como puede ser el propio rodillo de ACME o el sensor de frecuencia cardiaca del usuario. El usuario puede elegir, asimismo, tipos de sesiones y rutas para utilizar el simulador y se guarda el resultado de sus distintas sesiones, siempre que el usuario decida guardarlas. También puede elegir descartarlas.

Si el usuario conecta dispositivos y aplicaciones al simulador, ACME recopila y trata la información que facilitan dichos dispositivos. Eso puede llegar a incluir datos de salud, que pueden inferirse de aspectos como la frecuencia cardiaca, altura, peso y otros indicadores que faciliten los propios dispositivos o introduzca el propio usuario manualmente.

Asimismo, podemos llegar a tratar información de ubicación del usuario, si el dispositivo está configurado para compartir dicha información o la facilita el propio usuario.

5. Para invitar a amigos

Si el usuario decide invitar a amigos a ACME, tratamos los correos electrónicos de los amigos para remitirles la invitación. No guardamos esos correos después de enviar la invitación.

6. Para comunicarse con ACME a través de los diversos formularios de contacto existentes en el sitio web

El usuario, esté o no registrado, puede utilizar los formularios existentes en el sitio web para formular consultas en relación con los productos y servicios a ACME.

Qué legitima a ACME para tratar los datos del usuario y para qué los trata

El tratamiento de datos necesarios para la adquisición del rodillo y del simulador o cuenta Premium está legitimado por la necesidad de tratar dichos datos para poder formalizar la compra con el usuario.

El resto de tratamientos indicados en el apartado anterior se legitiman en el consentimiento del usuario, quien acepta la presente política de privacidad al registrarse en el sitio web, por esa razón es importante que el usuario entienda la presente política y nos pregunte si tiene alguna duda, antes de aceptar la misma. Por otro lado, a la hora de facilitar los datos de registro el usuario garantiza la autenticidad de dichos datos. De lo contrario, el usuario será responsable del daño que pueda causar a ACME o a terceros por no facilitar datos auténticos, al margen del nickname que puede ser un dato de fantasía.

La finalidad para la que tratamos los datos está directamente relacionada con la gestión del servicio que se presta al usuario a través de ACME y la utilización del simulador por parte del usuario y/o compra del rodillo.

## Notificaciones al usuario

El usuario puede recibir notificaciones por correo electrónico relacionadas con la actividad del servicio. Esas notificaciones incluyen avisos sobre solicitudes de amistad, informes de actividad, retos, comentarios de fotos y mensajes, información de ACME, promociones. Y, en concreto, con todas las posibilidades descritas en el apartado “notificaciones” del panel de configuración del usuario. Precisamente, desde el panel de configuración, el usuario puede configurar las notificaciones que desea recibir de ACME o, en su caso, si no desea recibir ninguna notificación. Además las propias comunicaciones que recibe el usuario permiten pinchar un enlace para darse de baja de las mismas.

## Comunicaciones a terceros realizadas por ACME

La utilización de los servicios prestados por ACME puede implicar la comunicación de los datos del usuario a terceros. Así, en el caso de que el usuario escoja pago mediante tarjeta, los datos de la misma serán almacenados por un proveedor de pago llamado PAYTPV que es el encargado de almacenar esos datos de manera segura y que cumple los estándares de seguridad exigidos por ACME para sus proveedores.

Igualmente, en el supuesto de que el usuario escoja la opción de pago por “financiación con Paga+Tarde”, sus datos serán comunicados a PAGAMASTARDE S.L., empresa dedicada la financiación mediante créditos al consumo, con la finalidad de gestionar el pago financiado del usuario que escoja dicha opción de pago.

Para el envío del rodillo los datos de contacto del usuario serán facilitados a las empresas de transporte para que puedan remitir el mismo a la dirección facilitada por el usuario.

Por otro lado, la tecnología que permite a ACME prestar los servicios al usuario están contratados con Amazon Web Services, proveedor seguro de infraestructura de sistemas y cuyos servidores están ubicados dentro del Espacio Económico Europeo.

## Conservación de los datos

El usuario puede decidir el momento en que quiere eliminar los datos que facilita a través del perfil de usuario y el historial de la aplicación. Una vez que decida borrarlos, ACME no conservará dichos datos. Mientras el usuario decida estar registrado a ACME conservará dichos datos. Si decide darse de baja ACME procederá a su cancelación, sin perjuicio de aquellos datos correspondientes a compras de productos que deban ser guardados hasta la terminación del plazo de prescripciones legales. Además conservaremos el correo electrónico del usuario durante cinco años para garantizar la trazabilidad de los usuarios del simulador Trial y evitar abusos indebidos del simulador de pruebas. Para eliminar su cuenta de usuario debe escribir a la siguiente dirección de correo: dpo@acme.example.

## Ejercicio de derechos

Los titulares de los datos de carácter personal pueden ejercitar gratuitamente su derecho a solicitar el acceso a sus datos personales, derecho a solicitar su rectificación o supresión, derecho a solicitar la limitación de su tratamiento, derecho a oponerse al tratamiento y derecho a la portabilidad de los datos, mediante una comunicación escrita dirigida por correo electrónico a la siguiente dirección dpo@acme.example. En ambos casos el usuario interesado deberá acompañar una copia de su documento nacional de identidad, pasaporte u otro documento válido que lo identifique. En el caso de que no se resuelva de manera satisfactoria el ejercicio de sus derechos, puede presentar una reclamación ante la Agencia Española de Protección de Datos.

Además el usuario puede contactar con el delegado de protección de datos en esa misma dirección.

## Medidas de seguridad

Los datos personales del usuario son tratados por ACME bajo la más estricta confidencialidad, adoptando las medidas de índole técnicas y organizativas necesarias para evitar la pérdida, mal uso, alteración, acceso no autorizado y robo de los datos de carácter personal que se tratan y de acuerdo al tipo de datos.

## Prohibición para menores

Está terminantemente prohibido que los menores de 14 años faciliten datos de carácter personal a ACME. Además las transacciones de compra sólo podrán ser realizadas por mayores de edad. Si alguna persona menor de dicha 14 años facilita datos, o menor de 18 años realiza compras, sus padres o tutores serán los únicos responsables de dicha circunstancia. Por favor, si eres menor pide antes a tus padres o tutores que se pongan en contacto con nosotros.

## Cookies

El presente sitio web utiliza cookies que se instalan en el navegador del usuario, si así lo tiene configurado, cuando accede a la URL: www.acme.example e interactúa con el sitio web.

La información completa acerca de las cookies que se instalan está especificada en la política de cookies.

## Redes sociales

ACME es titular de cuentas en distintas redes sociales (Facebook, Twitter, Google+, Pinterest, Youtube e Instagram). El tratamiento que lleva a cabo ACME de dichos datos es el que permiten las propias redes sociales a través de sus servicios, sin que ACME extraiga datos de carácter personal de dichas redes sociales de sus seguidores y usuarios de las mismas. ACME utiliza dichas redes sociales para informar de sus servicios y ofertas relacionadas con la propia plataforma en cumplimiento de las condiciones de contratación establecidas por los titulares de las propias redes sociales.

Versión 2.0 de la política de privacidad entrará en vigor en fecha 25 de mayo de 2018.
    """.trimIndent()
}
