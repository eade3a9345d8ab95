/*
 * Holds one integer kind and one Object, obj, so that a single class can serve many small
 * interface roles; each method casts obj to the type its role expects. The roles are menu
 * presenter and hover callbacks, content-info building and reading, stream byte reading, lock
 * delegation, window-inset handling, leak reporting, animated backend creation and declaration
 * rendering to a StringBuilder. The rendering methods return reflection references when kind is 21
 * and write text through a DeclarationRenderer for other kinds. A small static pool recycles
 * holders, linking free holders through obj under poolLock.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class TypedHolder
        implements MenuPresenterCallback,
        ContentInfoBuilder,
        BackendProvider,
        LeakListener,
        MenuHoverListener,
        MenuModeCallback,
        ContentInfoView,
        TrimListener,
        LoaderFactory,
        ErrorListener,
        ByteReader,
        Lockable,
        ClassDataSource
{
    // kind selects the role of this instance; obj holds the state that role works on.
    public final int kind;
    /**
     * Accessors cast obj without checking kind, so calling a method meant for another role throws
     * ClassCastException.
     */
    public Object obj;

    /**
     * Builds the state for the kinds listed in the switch; any other kind, including the 0 that
     * obtain uses, leaves obj null.
     */
    public TypedHolder(int kind)
    {
        this.kind = kind;

        switch (kind)
        {
            case 1:
                // Picks the provider by platform level at construction time, and passes this
                // holder in so the provider can call back into it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    obj = new ProviderApi26(this);
                else
                    obj = new ProviderLegacy(this);
                break;

            case 4:
                // Choreographer.getInstance returns the instance for the calling thread, which
                // must have a Looper, so kind 4 must be built on such a thread.
                obj = Choreographer.getInstance();
                break;

            case 11:
                // The array gets one slot per SpacingType value, all null; resolveRect reads it by
                // fixed index, so it must hold at least 12 entries.
                obj = new Float[SpacingType.values().length];
                break;

            case 17:
                obj = new ExpiringStore(StoreDefaults.DEFAULT);
                break;

            case 23:
                obj = new HashSet<>();
                break;

            case 24:
                obj = new TypedHelper(17);
                break;
        }
    }

    /**
     * Kind 15 reports leaks by wrapping the tracker in an inner holder of kind 14 rather than
     * storing it directly.
     */
    public TypedHolder(LeakTracker tracker)
    {
        kind = 15;
        obj = new TypedHolder(14, tracker);
    }

    public TypedHolder(int kind, Object obj)
    {
        this.kind = kind;
        this.obj = obj;
    }

    public TypedHolder(ClipData clip, int source)
    {
        kind = 18;
        // Kind 18 wraps a ContentInfo builder; the setters below change it and build turns it into
        // a kind 19 holder.
        obj = ContentInfoApi.createBuilder(clip, source);
    }

    public TypedHolder(ContentInfo contentInfo)
    {
        kind = 19;
        // Fails fast with NullPointerException here, so getClip, getSource, getFlags and unwrap
        // never see a null obj for this kind.
        Objects.requireNonNull(contentInfo);
        this.obj = contentInfo;
    }

    // Recycled holders are chained through obj.
    public static TypedHolder pool;
    /**
     * Guards both pool and poolSize; obtain and recycle only touch them while holding it.
     */
    public static final Object poolLock = new Object();
    /**
     * Counts the holders now linked from pool, capped at 5 by recycle.
     */
    public static int poolSize;

    /**
     * Pops the head of the free list, moves pool to the next holder stored in the head's obj, and
     * clears obj so the caller starts empty. When the list is empty it allocates a fresh kind 0
     * holder instead.
     */
    public static TypedHolder obtain()
    {
        synchronized (poolLock)
        {
            if (pool != null)
            {
                TypedHolder h = pool;
                pool = (TypedHolder)h.obj;
                h.obj = null;
                poolSize--;
                return h;
            }
        }
        return new TypedHolder(0);
    }

    /**
     * Pushes this holder on the free list while fewer than 5 are held; after that the holder is
     * simply not kept and is left to the garbage collector.
     */
    public void recycle()
    {
        synchronized (poolLock)
        {
            if (poolSize < 5)
            {
                poolSize++;
                this.obj = pool;
                pool = this;
            }
        }
    }

    /**
     * Returns null for every skip value.
     */
    public NodeInfo getLeadingTag(int skip)
    {
        return null;
    }

    public NodeInfo getTrailingTag(int skip)
    {
        return null;
    }

    public void onBitmapReady(Bitmap bitmap)
    {
    }

    /**
     * Reads the size from the image of the AnimatedBackend held in obj; getItemHeight does the
     * same for height.
     */
    public int getItemWidth()
    {
        return ((AnimatedBackend)obj).image.getWidth();
    }

    public int getItemHeight(){
        return ((AnimatedBackend)obj).image.getHeight();
    }

    /**
     * Never handles a command; it always returns false.
     */
    public boolean onCommand(int n, int argc, Bundle extras)
    {
        return false;
    }

    /**
     * Resolves four edges from the Float array of kind 11, each one taking the first non-null slot
     * in a fixed fallback chain and 0f when the whole chain is null. Direction 0 reads left from
     * slots 5, 1, 7, 0 and right from 6, 2, 7, 0. For example, with only slot 1 set to 4f,
     * direction 0 gives left 4 and right 0.
     */
    public RectF resolveRect(Context context, int direction)
    {
        Float[] spacing = (Float[]) obj;
        Float rawLeft;
        Float rawRight;
        switch (direction)
        {
            case 0:
                rawLeft = spacing[5] != null ? spacing[5] : spacing[1] != null ? spacing[1] : spacing[7] != null ? spacing[7] : spacing[0];
                rawRight = spacing[6] != null ? spacing[6] : spacing[2] != null ? spacing[2] : spacing[7] != null ? spacing[7] : spacing[0];
                break;

            case 1:
                // Reads a boolean from private shared preferences; when the key is absent it
                // defaults to true, so the flipped chains are used.
                boolean shouldFlip = context
                        .getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE)
                        .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true);
                if (shouldFlip)
                {
                    // With flipping on, direction 1 swaps the two direction-0 chains whole, so
                    // slot 1 now feeds the right edge.
                    rawLeft = spacing[6] != null ? spacing[6] : spacing[2] != null ? spacing[2] : spacing[7] != null ? spacing[7] : spacing[0];
                    rawRight = spacing[5] != null ? spacing[5] : spacing[1] != null ? spacing[1] : spacing[7] != null ? spacing[7] : spacing[0];
                }
                else
                {
                    // Without flipping, only the first slot of each chain is swapped, so slot 1
                    // still feeds the left edge and slot 2 the right.
                    rawLeft = spacing[6] != null ? spacing[6] : spacing[1] != null ? spacing[1] : spacing[7] != null ? spacing[7] : spacing[0];
                    rawRight = spacing[5] != null ? spacing[5] : spacing[2] != null ? spacing[2] : spacing[7] != null ? spacing[7] : spacing[0];
                }
                break;

            default:
                // Any direction other than 0 or 1 fails the check and no rectangle is built.
                Checks.fail("Expected resolved layout direction");
                return null;
        }
        // Top and bottom ignore direction; each chain tries its own slot, then 3 or 4, then 11,
        // then 8, then 0.
        Float rawTop = spacing[9] != null ? spacing[9] : spacing[3] != null ? spacing[3] : spacing[11] != null ? spacing[11] : spacing[8] != null ? spacing[8] : spacing[0];
        Float rawBottom = spacing[10] != null ? spacing[10] : spacing[4] != null ? spacing[4] : spacing[11] != null ? spacing[11] : spacing[8] != null ? spacing[8] : spacing[0];

        return new RectF(rawLeft != null ? rawLeft : 0f,
                         rawTop != null ? rawTop : 0f,
                         rawRight != null ? rawRight : 0f,
                         rawBottom != null ? rawBottom : 0f);
    }

    /**
     * Kind 21 renders nothing and returns null. Other kinds append the class header to the
     * StringBuilder in a fixed order: modifiers and the kind keyword, then the name or the
     * companion form, then type parameters, the primary constructor, supertypes and the where
     * clause.
     */
    public Object renderClassHeader(ClassDecl classifier, Object s)
    {
        switch (kind)
        {
            case 21:
                return null;

            default:
                StringBuilder sb = (StringBuilder)s;
                DeclarationRenderer renderer = (DeclarationRenderer)obj;

                RendererOptions options = renderer.options;
                boolean isEnumEntry = classifier.getKind() == DeclKind.ENUM_ENTRY;
                // When rendering starts from the name, all modifiers and the kind keyword are
                // skipped.
                if (!renderer.getStartFromName())
                {
                    List contextReceivers = classifier.getContextReceivers();
                    renderer.renderContextReceivers(sb, contextReceivers);
                    renderer.renderAnnotations(sb, classifier, null);
                    // Enum entries get no visibility; the same flag later skips type parameters,
                    // the constructor and supertypes.
                    if (!isEnumEntry)
                    {
                        DeclVisibility visibility = classifier.getVisibility();
                        renderer.renderVisibility(visibility, sb);
                    }
                    // Modality is left out for an abstract interface and for a final singleton
                    // kind; every other class gets renderModality with its implicit modality for
                    // comparison.
                    if (classifier.getKind() != DeclKind.INTERFACE || classifier.getModality() != ModalityKind.ABSTRACT)
                    {
                        if (!classifier.getKind().isSingleton() || classifier.getModality() != ModalityKind.FINAL)
                        {
                            ModalityKind modality = classifier.getModality();
                            renderer.renderModality(modality, sb, DeclarationRenderer.implicitModality(classifier));
                        }
                    }
                    renderer.renderMemberModifiers(classifier, sb);

                    // Each keyword is printed only when the renderer's modifier set enables it and
                    // the class has that property.
                    renderer.renderModifier(sb, (renderer.getModifiers().contains(RendererModifier.INNER) && classifier.isInner()), "inner");
                    renderer.renderModifier(sb, (renderer.getModifiers().contains(RendererModifier.DATA) && classifier.isData()), "data");
                    renderer.renderModifier(sb, (renderer.getModifiers().contains(RendererModifier.INLINE) && classifier.isInline()), "inline");
                    renderer.renderModifier(sb, (renderer.getModifiers().contains(RendererModifier.VALUE) && classifier.isValue()), "value");
                    renderer.renderModifier(sb, (renderer.getModifiers().contains(RendererModifier.FUN) && classifier.isFun()), "fun");

                    String kindTitle;
                    if (classifier.isCompanionObject())
                    {
                        kindTitle = "companion object";
                    }
                    else
                    {
                        // Maps the kind's ordinal 0 to 5 to its keyword; any other ordinal reports
                        // that no branch matched and returns null.
                        switch (classifier.getKind().ordinal())
                        {
                            case 0:
                                kindTitle = "class";
                                break;

                            case 1:
                                kindTitle = "interface";
                                break;

                            case 2:
                                kindTitle = "enum class";
                                break;

                            case 3:
                                kindTitle = "enum entry";
                                break;

                            case 4:
                                kindTitle = "annotation class";
                                break;

                            case 5:
                                kindTitle = "object";
                                break;

                            default:
                                Failures.noWhenBranchMatched();
                                return null;
                        }
                    }
                    sb.append(renderer.renderKeyword(kindTitle));
                }

                // Plain classes append a space if needed and then the name. Companion objects take
                // the branch below, which may add "of" and the containing declaration's name, and
                // print their own name only when verbose or when it differs from the reserved
                // no-name value.
                if (!DescriptorChecks.isCompanionObject(classifier))
                {
                    if (!renderer.getStartFromName())
                        DeclarationRenderer.renderSpaceIfNeeded(sb);
                    renderer.renderName(classifier, sb, true);
                }
                else
                {
                    if ((Boolean) options.renderCompanionObjectName.value)
                    {
                        // When the keyword block was skipped, the companion object words are
                        // written here so the header still names it.
                        if (renderer.getStartFromName())
                            sb.append("companion object");
                        DeclarationRenderer.renderSpaceIfNeeded(sb);

                        Declaration container = classifier.getContainingDeclaration();

                        if (container != null)
                        {
                            sb.append("of ");

                            DeclName containerName = container.getName();
                            sb.append(renderer.formatName(containerName, false));
                        }
                    }

                    if (renderer.isVerbose() || !Intrinsics.areEqual(classifier.getName(), ReservedNames.NO_NAME))
                    {
                        if (!renderer.getStartFromName())
                            DeclarationRenderer.renderSpaceIfNeeded(sb);
                        DeclName name = classifier.getName();
                        sb.append(renderer.formatName(name, true));
                    }
                }

                if (!isEnumEntry)
                {
                    List typeParams = classifier.getDeclaredTypeParameters();
                    renderer.renderTypeParameters(sb, typeParams, false);
                    renderer.renderCapturedTypeParameters(classifier, sb);

                    // Singleton kinds have no primary constructor to show, so that step is skipped
                    // for them.
                    if (!classifier.getKind().isSingleton())
                    {
                        if ((Boolean) options.classWithPrimaryConstructor.value)
                        {
                            ConstructorDecl primaryConstructor = classifier.getPrimaryConstructor();
                            if (primaryConstructor != null)
                            {
                                // The constructor's annotations, visibility, keyword and
                                // parameters follow the class name directly, for example "Foo
                                // public constructor(x: Int)".
                                sb.append(" ");
                                renderer.renderAnnotations(sb, primaryConstructor, null);
                                DeclVisibility visibility = primaryConstructor.getVisibility();
                                renderer.renderVisibility(visibility, sb);
                                sb.append(renderer.renderKeyword("constructor"));
                                List params = primaryConstructor.getValueParameters();
                                renderer.renderValueParameters(sb, params,
                                       primaryConstructor.hasSynthesizedParameterNames());
                            }
                        }
                    }

                    if (!(Boolean) options.withoutSuperTypes.value)
                    {
                        // A class whose default type is Nothing gets no supertype list.
                        if (!BuiltInTypes.isNothing(classifier.getDefaultType()))
                        {
                            Collection collection = classifier.getTypeConstructor().getSupertypes();
                            // The list is written only when it is not empty and is not just a
                            // single Any or nullable Any: supertypes [Any] print nothing, while
                            // [Any, B] print ": " followed by both, joined by ", ".
                            if (!collection.isEmpty() && (collection.size() != 1 || !BuiltInTypes.isAnyOrNullableAny((TypeRef)collection.iterator().next())))
                            {
                                DeclarationRenderer.renderSpaceIfNeeded(sb);
                                sb.append(": ");
                                RendererLambda supertypes = new RendererLambda(renderer, 1);

                                CollectionJoins.joinTo(collection, sb, ", ", null, null, supertypes, 60);
                            }
                        }
                    }
                    renderer.renderWhereSuffix(sb, typeParams);
                }
                // Returns Unit.INSTANCE so the result matches a Kotlin visitor that returns Unit.
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 21 passes the constructor to renderFunctionAdapter as a function reference. Other kinds
     * render annotations, visibility, the member kind, the optional keyword, the optional class
     * name, the parameters and an optional delegation call.
     */
    public Object renderConstructor(ConstructorDecl constructor, Object s)
    {
        switch (kind)
        {
            case 21:
                return renderFunctionAdapter(constructor, s);

            default:
                boolean isPrimary = constructor.primary;
                StringBuilder sb = (StringBuilder)s;
                DeclarationRenderer renderer = (DeclarationRenderer)obj;
                renderer.renderAnnotations(sb, constructor, null);

                RendererOptions options = renderer.options;
                boolean visibilityRendered;
                // Visibility is skipped only when default visibility is off and the constructed
                // class is sealed; otherwise renderVisibility decides and reports whether it wrote
                // anything.
                if ((Boolean) options.renderDefaultVisibility.value || constructor.getConstructedClass().getModality() != ModalityKind.SEALED)
                {
                    DeclVisibility visibility = constructor.getVisibility();
                    visibilityRendered = renderer.renderVisibility(visibility, sb);
                }
                else
                {
                    visibilityRendered = false;
                }
                renderer.renderMemberKind(constructor, sb);

                // The keyword is written when the option asks for it, when the constructor is
                // secondary or when a visibility was printed. A primary constructor with no
                // visible modifier and the option off gets no keyword.
                boolean keywordRendered = (Boolean) options.renderConstructorKeyword.value || !isPrimary || visibilityRendered;
                if (keywordRendered)
                    sb.append(renderer.renderKeyword("constructor"));

                ClassDecl containingClass = constructor.getContainingClass();

                // Writing the class name makes a secondary constructor read like a primary one;
                // the space is added only after a keyword.
                if ((Boolean) options.secondaryConstructorsAsPrimary.value)
                {
                    if (keywordRendered)
                        sb.append(" ");
                    renderer.renderName(containingClass, sb, true);
                    renderer.renderTypeParameters(sb, constructor.getTypeParameters(), false);
                }

                List params = constructor.getValueParameters();
                renderer.renderValueParameters(sb, params, constructor.hasSynthesizedParameterNames());

                // For secondary constructors this builds ": this(...)" from the primary
                // constructor's parameters that have no default value and no vararg type. If every
                // parameter has a default, nothing is appended.
                if ((Boolean) options.renderConstructorDelegation.value && !isPrimary)
                {
                    CallableDecl primaryConstructor = containingClass.getPrimaryConstructor();
                    if (primaryConstructor != null)
                    {
                        Iterable primaryParams = primaryConstructor.getValueParameters();
                        ArrayList args = new ArrayList();
                        Iterator it = primaryParams.iterator();
                        while (it.hasNext())
                        {
                            Object e = it.next();
                            ValueParam parameter = (ValueParam)e;
                            if (!parameter.declaresDefaultValue() && parameter.varargElementType == null)
                                args.add(e);
                        }

                        if (!args.isEmpty())
                        {
                            sb.append(" : ");
                            sb.append(renderer.renderKeyword("this"));
                            sb.append(CollectionJoins.joinToString(args, ", ", "(", ")", Transforms.PARAMETER_MAPPER, 24));
                        }
                    }
                }
                // The where clause goes only with the class-name form, after the parameters.
                if ((Boolean) options.secondaryConstructorsAsPrimary.value)
                {
                    renderer.renderWhereSuffix(sb, constructor.getTypeParameters());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 21 wraps the function in a FunctionRef tied to the ReflectContainer in obj; other kinds
     * render it as text and return Unit.INSTANCE.
     */
    public Object renderFunctionAdapter(FunctionDecl function, Object s)
    {
        switch (kind)
        {
            case 21:
                return new FunctionRef((ReflectContainer)obj, function);

            default:
                renderFunction(function, (StringBuilder)s);
                return Unit.INSTANCE;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        // The presenter's own root menu is not forwarded. For any other menu the cast and the item
        // access run first, so a menu that is not a NestedMenu throws ClassCastException and a
        // null item throws NullPointerException.
        PopupPresenter presenter = (PopupPresenter)obj;
        if (menu != presenter.menu) {
            Objects.requireNonNull(((NestedMenu)menu).item);
            MenuPresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menu);
            }
        }
        return false;
    }

    /**
     * Renders a function signature in order: modifiers, "fun", type parameters, extension
     * receiver, name, value parameters, the return type and the where clause.
     */
    public void renderFunction(FunctionDecl function, StringBuilder sb)
    {
        DeclarationRenderer renderer = (DeclarationRenderer)obj;
        RendererOptions options = renderer.options;
        // startFromName skips everything up to the name; startFromDeclarationKeyword skips only
        // the modifiers and still writes "fun", type parameters and the receiver.
        if (!renderer.getStartFromName())
        {
            if (!(Boolean) options.startFromDeclarationKeyword.value)
            {
                List contextReceivers = function.getContextReceivers();
                renderer.renderContextReceivers(sb, contextReceivers);
                renderer.renderAnnotations(sb, function, null);
                DeclVisibility visibility = function.getVisibility();
                renderer.renderVisibility(visibility, sb);
                renderer.renderModalityForCallable(function, sb);
                if ((Boolean) options.includeAdditionalModifiers.value)
                    renderer.renderMemberModifiers(function, sb);

                renderer.renderOverride(function, sb);
                if ((Boolean) options.includeAdditionalModifiers.value)
                {
                    // "operator" is shown when the function is an operator and either it overrides
                    // nothing or none of its overrides is an operator. Once an overridden operator
                    // is found, alwaysRenderModifiers decides. An operator that overrides an
                    // operator, with that option off, prints no keyword.
                    boolean isOperator = false;
                    if (function.isOperator())
                    {
                        Collection overrides = function.getOverriddenDescriptors();
                        isOperator = true;
                        if (!overrides.isEmpty())
                        {
                            Iterator override = overrides.iterator();
                            while (override.hasNext())
                            {
                                FunctionDecl overriddenDescriptor = (FunctionDecl)override.next();
                                if (overriddenDescriptor.isOperator())
                                {
                                    isOperator = (Boolean) options.alwaysRenderModifiers.value;
                                    break;
                                }
                            }
                        }
                    }
                    // The infix keyword follows the same rule as operator, checked against the
                    // overridden functions.
                    boolean isInfix = false;
                    if (function.isInfix())
                    {
                        Collection overrides = function.getOverriddenDescriptors();
                        isInfix = true;
                        if (!overrides.isEmpty())
                        {
                            Iterator override = overrides.iterator();
                            while (override.hasNext())
                            {
                                if (((FunctionDecl)override.next()).isInfix())
                                {
                                    isInfix = (Boolean) options.alwaysRenderModifiers.value;
                                    break;
                                }
                            }
                        }
                    }
                    renderer.renderModifier(sb, function.isTailrec(), "tailrec");
                    renderer.renderModifier(sb, function.isSuspend(), "suspend");
                    renderer.renderModifier(sb, function.isInline(), "inline");
                    renderer.renderModifier(sb, isInfix, "infix");
                    renderer.renderModifier(sb, isOperator, "operator");
                }
                else
                {
                    // Without additional modifiers, suspend is still printed because it changes
                    // how the function is called.
                    renderer.renderModifier(sb, function.isSuspend(), "suspend");
                }
                renderer.renderMemberKind(function, sb);

                if (renderer.isVerbose())
                {
                    if (function.isHiddenToOvercomeSignatureClash())
                        sb.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls())
                        sb.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                }
            }
            sb.append(renderer.renderKeyword("fun"));
            sb.append(" ");
            List typeParams = function.getTypeParameters();
            renderer.renderTypeParameters(sb, typeParams, true);

            ReceiverParam receiver = function.getExtensionReceiverParameter();
            // An extension receiver is written as its annotations, then its type, then "." just
            // before the name.
            if (receiver != null)
            {
                renderer.renderAnnotations(sb, receiver, AnnotationUseSite.RECEIVER);
                TypeRef receiverType = receiver.getType();
                sb.append(renderer.renderReceiverType(receiverType));
                sb.append(".");
            }
        }
        renderer.renderName(function, sb, true);
        List valueParams = function.getValueParameters();
        renderer.renderValueParameters(sb, valueParams, function.hasSynthesizedParameterNames());
        renderer.renderReceiverAfterName(function, sb);

        TypeRef returnType = function.getReturnType();

        // A Unit return type is omitted unless unitReturnType is set. A missing return type prints
        // ": [NULL]" rather than being skipped.
        if (!(Boolean) options.withoutReturnType.value)
        {
            if ((Boolean) options.unitReturnType.value || returnType == null || !BuiltInTypes.isConstructedFrom(returnType, BuiltInNames.UNIT))
            {
                sb.append(": ");
                String renderedReturnType = returnType == null ? "[NULL]" : renderer.renderType(returnType);
                sb.append(renderedReturnType);
            }
        }

        List typeConstraints = function.getTypeParameters();
        renderer.renderWhereSuffix(sb, typeConstraints);
    }

    /**
     * The policy ordinal chooses the form: 0 writes the modifiers, the prefix plus " for " and the
     * owning property; 1 renders the accessor as a full function; 2 writes nothing. Any other
     * ordinal reports that no branch matched.
     */
    public void renderAccessor(AccessorDecl accessor, StringBuilder sb, String prefix)
    {
        DeclarationRenderer renderer = (DeclarationRenderer)obj;
        switch (((AccessorRenderingPolicy) renderer.options.propertyAccessorRenderingPolicy.value).ordinal())
        {
            case 0:
                renderer.renderMemberModifiers(accessor, sb);
                sb.append(prefix.concat(" for "));
                PropertyLike correspondingProperty = accessor.getCorrespondingProperty();
                DeclarationRenderer.renderProperty(renderer, correspondingProperty, sb);
                break;
            case 1:
                renderFunction(accessor, sb);
                break;
            case 2:
                return;
            default:
                Failures.noWhenBranchMatched();
        }
    }

    /**
     * Kind 21 builds a reflection property reference. Other kinds delegate to the static
     * renderProperty and return Unit.INSTANCE.
     */
    public Object renderProperty(PropertyDecl property, Object sb)
    {
        switch (this.kind)
        {
            case 21:
            {
                ReflectContainer container = (ReflectContainer)obj;

                // Counts the receivers present, so the value is only 0, 1 or 2. Together with
                // isVar it picks the class: a var with just a dispatch receiver gives a
                // MutableProperty1Ref.
                int receiverCount = (property.dispatchReceiver != null ? 1 : 0) + (property.extensionReceiver != null ? 1 : 0);
                if (property.isVar)
                {
                    switch (receiverCount)
                    {
                        case 0:
                            return new MutableProperty0Ref(container, property);

                        case 1:
                            return new MutableProperty1Ref(container, property);

                        case 2:
                            return new MutableProperty2Ref(container, property);
                    }
                }
                else
                {
                    switch (receiverCount)
                    {
                        case 0:
                            return new Property0Ref(container, property);

                        case 1:
                            return new Property1Ref(container, property);

                        case 2:
                            return new Property2Ref(container, property);
                    }
                }
                Failures.illegalState("Unsupported property: ", property);
                return null;
            }

            default:
            {
                DeclarationRenderer.renderProperty((DeclarationRenderer)obj, property, (StringBuilder)sb);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public Loader createLoader(MultiLoaderFactory factory) {
        // Wraps the TypedHelper held in obj in a kind 1 LoaderHolder; the factory argument is not
        // read.
        return new LoaderHolder(1, (TypedHelper)obj);
    }

    @Override
    public AnimatedBackend createBackend(AnimatedResult creationResult, Rect bounds)
    {
        AnimatedFactoryV2Impl impl = (AnimatedFactoryV2Impl)this.obj;
        TypedHelper helper = impl.frameCacheHelper;
        // Creates the frame cache helper once and stores it back in the factory, so every later
        // backend from the same factory shares the same cache.
        if (helper == null)
        {
            helper = new TypedHelper(13);
            impl.frameCacheHelper = helper;
        }
        return new AnimatedBackend(helper, creationResult, bounds, impl.animatedBitmapsEnabled);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // For a submenu, the whole root menu above its parent is closed before the callback hears
        // of it.
        if (menu instanceof NestedMenu) {
            ((NestedMenu)menu).parentMenu.getRootMenu().close(false);
        }
        PopupPresenter presenter = (PopupPresenter) obj;
        if (presenter.callback != null) {
            presenter.callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public ContentInfoHolder build()
    {
        // Builds the platform ContentInfo and wraps it in a new kind 19 holder, which rejects a
        // null result.
        return new ContentInfoHolder(new TypedHolder(((ContentInfo.Builder)obj).build()));
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo)obj).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo)obj).getSource();
    }

    @Override
    public void checkTracker() {
        Objects.requireNonNull((LeakTracker)obj);
    }

    @Override
    public void onError(int errorType) {
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView)obj;
        // With no click listener set, no provider is asked and the result is false.
        MenuItemClickListener invoker = menuView.mOnMenuItemClickListener;
        if (invoker != null) {
            // Asks the providers in order and stops at the first one that handles the selection;
            // iterating a CopyOnWriteArrayList walks a snapshot, so changes made during the loop
            // are not seen.
            for (MenuProviderEntry entry : ((ToolbarMenuCallback)invoker).toolbar.menuHost.providers) {
                if (entry.provider.onMenuItemSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cancels only the pending work posted with this menu as its token, which onItemHoverEnter
     * uses.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup)obj).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Returns one byte as a value from 0 to 255, and throws EndOfStreamException at end of stream.
     * That exception and any IOException go out through sneakyThrow unchanged.
     */
    @Override
    public short readUInt8() throws EndOfStreamException {
        try {
            int read = ((InputStream)obj).read();
            if (read == -1) {
                throw new EndOfStreamException();
            }

            return (short)read;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        // Drops every pending hover callback, then finds the menu among the shown menus. When it
        // is found, a HoverRunnable is posted 200 ms ahead with the menu as token, along with the
        // next shown menu, or null if this is the last one. A menu that is not shown posts
        // nothing.
        CascadingPopup popup = (CascadingPopup)obj;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList<ShownMenu> showingMenus = popup.showingMenus;
        int viewIdx = -1;
        for (int k = 0; k < showingMenus.size(); k++) {
            if (menu == showingMenus.get(k).menu) {
                viewIdx = k;
                break;
            }
        }
        if (viewIdx != -1) {
            int nextIdx = viewIdx + 1;
            ShownMenu next = nextIdx < showingMenus.size() ? showingMenus.get(nextIdx) : null;
            long nextTime = SystemClock.uptimeMillis() + 200;
            handler.postAtTime(new HoverRunnable(this, next, item, menu),
                               menu, nextTime);
        }
    }

    @Override
    public void reportLeak(SharedRef reference, Throwable error)
    {
        // Throws NullPointerException when no tracker is held, before anything is logged.
        Objects.requireNonNull((LeakTracker) obj);
        Object value = reference.get();
        // Logs the identity hashes of this holder and of the reference in hex, the value's class
        // name or a null marker, and the stack trace, or an empty string when there is no error.
        Logs.warn("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", System.identityHashCode(this), System.identityHashCode(reference), value == null ? "<value is null>" :
                value.getClass().getName(), error == null ? "" : Log.getStackTraceString(error));
    }

    @Override
    public int readUInt16() throws EndOfStreamException
    {
        // Java evaluates operands left to right, so the first byte read is the high byte: bytes
        // 0x12 then 0x34 give 0x1234.
        return (this.readUInt8() << 8) | this.readUInt8();
    }

    /**
     * Delegates to the ReentrantLock in obj; each lock needs a matching unlock on the same thread.
     */
    @Override
    public void lock()
    {
        ((ReentrantLock)obj).lock();
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets) {
        InsetsImpl bars = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout)obj;
        // Work is done only when the insets differ from the last ones seen. The status bar
        // background is drawn when the top inset is positive, and the view skips drawing when
        // there is neither that nor a background.
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            layout.mDrawStatusBarBackground = (insets.getSystemWindowInsetTop() > 0);
            layout.setWillNotDraw(!layout.mDrawStatusBarBackground && layout.getBackground() == null);
            if (!bars.isConsumed()) {
                for (int count = layout.getChildCount(), i = 0; i < count; i++) {
                    View child = layout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((ChildParams)child.getLayoutParams()).behavior != null && bars.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        // Returns the insets unchanged, so the caller still sees them as unconsumed.
        return insets;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo)obj).getFlags();
    }

    /**
     * Reads until n bytes are filled or the stream ends, returning the count; a stream with 4
     * bytes left and n of 10 returns 4. It throws only when the stream was already at its end and
     * nothing was read, and n of 0 returns 0 without reading.
     */
    @Override
    public int read(int n, byte[] bytes) throws EndOfStreamException
    {
        try {
            int total = 0;
            int read = 0;
            while (total < n)
            {
                read = ((InputStream)obj).read(bytes, total, n - total);
                if (read == -1)
                    break;
                total += read;
            }

            if (total == 0 && read == -1)
                throw new EndOfStreamException();
            return total;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public ContentInfo unwrap() {
        return (ContentInfo)obj;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        ActionMenuView menuView = (ActionMenuView) obj;
        ToolbarMenuCallback callback = menuView.mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Collects every fragment of the key's package and returns the class data from the first
     * deserialized fragment that has it; fragments of other types are skipped, and null means none
     * matched.
     */
    @Override
    public ClassData findClassData(ClassKey classKey)  {
        FragmentProvider provider = (FragmentProvider)obj;
        PackageName packageName = classKey.packageName;
        ArrayList fragments = new ArrayList();
        provider.collectFragments(packageName, fragments);
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            PackageFragment fragment = (PackageFragment)iterator.next();
            if (!(fragment instanceof DeserializedFragment)) {
                continue;
            }
            ClassData data = ((DeserializedFragment)fragment).classDataFinder.findClassData(classKey);
            if (data == null) {
                continue;
            }
            return data;
        }
        return null;
    }

    @Override
    public void onWarning(int errorType) {
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi.setExtras((ContentInfo.Builder)obj, extras);
    }

    /**
     * Returns how many bytes were skipped, and 0 for a negative request. When skip makes no
     * progress, one byte is read to tell a stall from the end: with 30 bytes left, a request of
     * 100 returns 30.
     */
    @Override
    public long skip(long n)
    {
        try {
            InputStream stream = (InputStream)obj;
            if (n < 0L) {
                return 0L;
            } else {
                long read;
                long remaining;
                for (remaining = n; remaining > 0L; remaining -= read) {
                    read = stream.skip(remaining);
                    if (read <= 0L) {
                        if (stream.read() == -1)
                            break;

                        read = 1L;
                    }
                }
                return n - remaining;
            }
        }

        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder)obj, linkUri);
    }

    @Override
    public String toString() {
        // Only kind 19 prints its ContentInfo inside "ContentInfoCompat{...}"; every other kind
        // uses Object's default form.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 19: {
                return "ContentInfoCompat{" + obj + "}";
            }
        }
    }

    /**
     * Does nothing, so trimming never drops entries.
     */
    @Override
    public void trim(int keepEntries, float trimRatio) {
    }

    /**
     * Must be called by the thread holding the lock; otherwise ReentrantLock throws
     * IllegalMonitorStateException.
     */
    @Override
    public void unlock() {
        ((ReentrantLock)obj).unlock();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder)obj, flags);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is unchecked and the original throwable leaves as
        // is, checked or not. The declared RuntimeException return is never produced; it lets
        // callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
